/*
 * Holds the signed-in user's session token together with the user id, login name, nickname, avatar
 * address and gender. Its six fields carry the same names and types as LoginRsp's. GetUserInfoRsp
 * has all of them except token. All fields start null.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * The logged-in user; cached under the key "user".
 */
public class UserBO implements Serializable {

    /**
     * Kept fixed so that an instance serialized earlier can still be read after compatible field
     * changes; changing it makes that read fail with InvalidClassException.
     */
    private static final long serialVersionUID = 258092847045414605L;

    private String token = null;
    private Long userId = null;
    private String loginName = null;
    private String nickName = null;
    private String figureUrl = null;
    private String gender = null;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

}
