/*
 * Carries a login name and a password string for sign-in. Both start null and are stored exactly
 * as given, so any encryption happens before setPwd is called.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Login name and encrypted password.
 */
public class LoginReq extends BaseReq {

    private static final long serialVersionUID = 876448854689784673L;

    private String loginName = null;
    private String pwd = null;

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

}
