package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Stand-in for the Alibaba Sophix hot-fix SDK's SophixManager (not served from Maven): there is
 * never a patch, so initialize() reports CODE_REQ_NOUPDATE to the listener and nothing is loaded.
 */
public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (listener != null) {
            listener.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no patch (stand-in)", 0);
        }
    }

    /**
     * No patch is ever stored, so there is nothing to remove.
     */
    public void cleanPatches() {
    }

}
