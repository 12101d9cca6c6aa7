package com.taobao.sophix;

/**
 * Stand-in for the Alibaba Sophix hot-fix SDK's PatchStatus (not served from Maven): the codes
 * handed to PatchLoadStatusListener.onLoad. The values are the stand-in's own.
 */
public final class PatchStatus {

    public static final int CODE_LOAD_SUCCESS = 1;

    /** A new patch takes effect after a restart. */
    public static final int CODE_LOAD_RELAUNCH = 12;

    public static final int CODE_LOAD_FAIL = 13;

    /** No patch is available (the only code the stand-in reports). */
    public static final int CODE_REQ_NOUPDATE = 6;

    private PatchStatus() {
    }

}
