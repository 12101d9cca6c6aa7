/*
 * Server response with the current user's profile: user id, login name, nickname, avatar address
 * and gender, all starting null. These five fields match UserBO and LoginRsp by name and type.
 * There is no token here, so a UserBO updated from this response has to keep its token from
 * elsewhere.
 */
package com.nortazo.soshuba.logic.network.http.model.response;

/**
 * The logged-in user's profile.
 */
public class GetUserInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 6220373630236679771L;

    private Long userId = null;
    private String loginName = null;
    private String nickName = null;
    private String figureUrl = null;
    private String gender = null;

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
