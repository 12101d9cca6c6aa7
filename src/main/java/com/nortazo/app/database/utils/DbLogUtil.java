/*
 * Error-only logging switch; once enableLog sets the volatile flag, it stays on for every thread.
 */
package com.nortazo.app.database.utils;

import android.util.Log;

/**
 * @Title: 数据库日志工具
 * Silent until enableLog() is called.
 */
public class DbLogUtil {

    private static volatile boolean sEnabled = false;

    public static void enableLog() {
        sEnabled = true;
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, msg);
        }
    }

}
