package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Sends the installed version code for the update check.
 */
public class UpdateCkeckReq extends BaseReq {

    private static final long serialVersionUID = 3794891758723939577L;

    private int versionCode = 0;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
