package com.nortazo.soshuba.logic.network.http.dao;

import android.content.Context;

import com.nortazo.soshuba.logic.business.user.UserCallable;

/**
 * user网络接口
 */
public interface IUserRemoteDao {
	/**
	 * 注册
	 * 
	 * @param context
	 * @param userName
	 * @param nickName
	 * @param email
	 * @param mobile
	 * @param gender
	 * @param address
	 * @param figureUrl
	 * @param callable
	 */
	void reg(Context context, String userName, String password,
			String nickName, String email, String mobile, String gender,
			String address, String figureUrl, UserCallable callable);

	/**
	 * 登陆
	 * 
	 * @param context
	 * @param userName
	 * @param password
	 * @param callable
	 */
	void login(Context context, String userName, String password,
			UserCallable callable);
	
	/**
	 * 登出
	 * 
	 * @param context
	 * @param callable
	 */
	void logout(Context context, UserCallable callable );
	
	/**
	 * 获取用户信息
	 * 
	 * @param context
	 * @param callable
	 */
	void getUserInfo(Context context, UserCallable callable );
	
	/**
     * 获取帐户信息
     * 
     * @param context
     * @param callable
     */
    void getAccountInfo(Context context, UserCallable callable );
	
	/**
	 * 找回密码中的用户信息验证
	 * 
	 * @param userName
	 */
    void recoverLoginPwdVerify(Context context, String userName, UserCallable callable );
    
    /**
     * 找回登陆密码
     * 
     * @param userName
     * @param vcode
     */
    void recoverLoginPwd(Context context, String userName,String vcode,String password, UserCallable callable );
	
}
