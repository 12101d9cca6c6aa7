package net.youmi.android.utils;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK's ClassNameUtils (not served from Maven): the package prefix of
 * the SDK's classes.
 */
public class ClassNameUtils {

    public static String getClassNamePrefix(Context context) {
        return "net.youmi.android.";
    }

}
