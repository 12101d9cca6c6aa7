/*
 * Carries only the login name, the one field it shares with RecoverLoginPwdReq; it starts null.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Asks for a password recovery verification.
 */
public class RecoverLoginPwdVerifyReq extends BaseReq {

    private static final long serialVersionUID = 130674546162070198L;

    private String loginName = null;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

}
