/*
 * Treats the app as in the foreground whenever the application object counts at least one
 * activity.
 */
package com.nortazo.soshuba.ui.utils;

import android.content.Context;

import com.nortazo.soshuba.logic.common.BaseApplication;

/**
 * <b>功能描述：</b>跟app运行状态紧密相关的工具类，如判断app是否处于前台等<br />
 */
public class AppRunningUtil {
	
	/**
	 * 获取app是否处于前台
	 * @param context
	 * @return
	 */
	public static boolean isRunForeground(Context context){
		boolean isRunForeground = false ;
		// A null context, or an application that is not a BaseApplication, yields false.
		if(null != context && context.getApplicationContext() instanceof BaseApplication){
			BaseApplication app = (BaseApplication)context.getApplicationContext() ;
			int activityCount = app.getActivityCount() ;
			if(activityCount > 0){
				isRunForeground = true ;
			}
		}
		return isRunForeground ;
		
	}

}
