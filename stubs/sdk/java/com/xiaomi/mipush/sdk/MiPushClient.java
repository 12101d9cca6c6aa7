package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xiaomi MiPush SDK's MiPushClient (not served from Maven): registration is only
 * logged; no client id is issued.
 */
public class MiPushClient {

    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush (stand-in) appId=" + appId);
    }

}
