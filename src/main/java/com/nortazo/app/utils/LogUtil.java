/*
 * Debug, info and error wrappers over android.util.Log that drop every message until enableLog
 * sets the volatile flag. The flag is checked per call, so messages sent before enabling are lost,
 * and nothing clears it.
 */
package com.nortazo.app.utils;

import android.util.Log;

/**
 * @Title: 日志工具
 * Silent until enableLog() is called.
 */
public class LogUtil {

    private static volatile boolean sEnabled = false;

    public static void enableLog() {
        sEnabled = true;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, msg);
        }
    }

}
