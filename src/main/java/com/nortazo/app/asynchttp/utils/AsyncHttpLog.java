/*
 * Switch in front of android.util.Log info and error calls. The flag is volatile, so enableLog
 * takes effect on every thread, and nothing turns logging off again.
 */
package com.nortazo.app.asynchttp.utils;

import android.util.Log;

/**
 * @Title: 网络请求日志
 * Silent until enableLog() is called.
 */
public class AsyncHttpLog {

    private static volatile boolean sEnabled = false;

    public static void enableLog() {
        sEnabled = true;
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
