/*
 * Carries the login name, a verification code and the new password for completing a password
 * reset. All three strings start null and the setters store them unchanged, so newPwd must already
 * be in its encrypted form when it is set.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Sets a new (encrypted) password with a verification code.
 */
public class RecoverLoginPwdReq extends BaseReq {

    private static final long serialVersionUID = 1972082665712176084L;

    private String loginName = null;
    private String verifyCode = null;
    private String newPwd = null;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

}
