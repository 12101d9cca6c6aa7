/*
 * Decides login state from whether the stored token is non-empty and, when logged out, opens the
 * login page for a result, so the caller learns the outcome in its own onActivityResult.
 */
package com.nortazo.soshuba.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.activities.LoginActivity;

/**
 * <b>功能描述：</b>关于用户信息的操作工具类，如退出、登录等<br />
 */
public class UserUtil {
	
	/**
	 * 检查用户登录状态，未登录则跳转登录页面
	 * @param activity
	 * @return true 已登录、false 未登录
	 */
	public static boolean checkUserLoginState(Activity activity, int requestCode){
		boolean isLogin = false;
		
		if(isLogin()){
			isLogin = true;
		} else{
			Intent intent = new Intent();
			
			intent.setClass(activity, LoginActivity.class);
			// The result returns to this activity with the given requestCode; false is returned at
			// once, before the user logs in.
			activity.startActivityForResult(intent, requestCode);
		}
		
		return isLogin;
	}
	
	/**
	 * 检查用户登录状态，未登录则跳转登录页面
	 * @param fragment
	 * @return true 已登录、false 未登录
	 */
	public static boolean checkUserLoginState(Fragment fragment, int requestCode){
		boolean isLogin = false;
		
		if(isLogin()){
			isLogin = true;
		} else{
			Intent intent = new Intent();
			
			intent.setClass(fragment.getActivity(), LoginActivity.class);
			// Started from the fragment, so the result reaches the fragment's onActivityResult and
			// not only its activity's.
			fragment.startActivityForResult(intent, requestCode);
		}
		
		return isLogin;
	}
	
	/**
	 * 判断用户是否登录
	 * @return
	 */
	public static boolean isLogin(){
		return !TextUtils.isEmpty(GlobalUtil.getToken());
	}
	
	/**
	 * 退出app
	 */
	public static void exitApp(Context context){
		
	}

}
