package com.taobao.sophix.listener;

/**
 * Stand-in for the Alibaba Sophix hot-fix SDK's patch load listener (not served from Maven).
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);

}
