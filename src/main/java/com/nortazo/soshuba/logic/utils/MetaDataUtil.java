/*
 * Reads named configuration values through PackageUtil. It returns boolean switches for logging,
 * crash display, proxy blocking, release mode, hot fixes and number formatting, and strings for
 * the channel and the server URL. Each method is one lookup by a fixed key.
 */
package com.nortazo.soshuba.logic.utils;

import android.content.Context;

import com.nortazo.app.utils.PackageUtil;

public class MetaDataUtil {

	public static boolean isShowLog(Context context) {
		return PackageUtil.getConfigBoolean(context, "LogEnable");
	}

	public static boolean isShowUncaughtexception(Context context) {
		return PackageUtil.getConfigBoolean(context, "ShowUncaughtexception");
	}
	
	public static boolean isForbidProxy(Context context) {
		return PackageUtil.getConfigBoolean(context, "ForbidProxy");
	}

	public static String getUmengChannel(Context context) {
		return PackageUtil.getConfigString(context, "UMENG_CHANNEL");
	}
	
	public static String getAppChannel(Context context) {
		// The app channel is read from the same key as getUmengChannel.
		return getUmengChannel(context);
	}

	public static String getServerUrl(Context context) {
		return PackageUtil.getConfigString(context, "ServerUrl");
	}

	public static boolean isRelease(Context context) {
		return PackageUtil.getConfigBoolean(context, "IsRelease");
	}
	
	public static boolean getHotFixEnable(Context context) {
		return PackageUtil.getConfigBoolean(context, "HotFixEnable");
	}
	
	public static boolean getHotFixDebug(Context context) {
		return PackageUtil.getConfigBoolean(context, "HotFixDebug");
	}
	
	public static boolean getNumFormat(Context context) {
		return PackageUtil.getConfigBoolean(context, "NumFormat");
	}
	
}
