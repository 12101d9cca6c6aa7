package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not served from Maven): nothing is
 * collected or sent; reported errors are logged.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void updateOnlineConfig(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "reportError: " + error);
    }

}
