/*
 * Carries a registration form: login name, password, email, mobile number, gender, address, avatar
 * image address and nickname. Every field is a String starting null and each setter stores its
 * argument unchanged, so validation and password encryption happen before these setters run.
 * gender, figureUrl, loginName and nickName use the same names and String type as in UserBO and
 * LoginRsp.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Registers a new user; pwd is encrypted.
 */
public class RegReq extends BaseReq {

    private static final long serialVersionUID = 2865670983550582840L;

    private String loginName = null;
    private String pwd = null;
    private String email = null;
    private String mobile = null;
    private String gender = null;
    private String address = null;
    private String figureUrl = null;
    private String nickName = null;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
