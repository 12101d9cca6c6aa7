package com.nortazo.soshuba.logic.business.user;

import android.content.Context;

public interface IUserMng {

  /**
   * 功能描述：用户登录
   * 
   * @param context
   * @param loginName
   * @param loginPwd
   */
  void login(Context context, String loginName, String loginPwd, UserCallable callable);

  /**
   * 功能描述：用户注册
   * 
   * @param context
   * @param loginName
   * @param loginPwd
   * @param nickName
   * @param email
   * @param mobile
   * @param gender
   * @param address
   * @param figureUrl
   * @param callable
   */
  void reg(Context context, String loginName, String loginPwd, String nickName, String email,
      String mobile, String gender, String address, String figureUrl, UserCallable callable);

  /**
   * 功能描述：获取用户信息
   * 
   * @param context
   */
  void getUserInfo(Context context, UserCallable callable);

  /**
   * 功能描述：找回密码短信验证
   * 
   * @param context
   * @param loginName
   * @param callable
   */
  void recoverLoginPwdVerify(Context context, String loginName, UserCallable callable);

  /**
   * 功能描述：找回密码
   * 
   * @param context
   * @param loginName
   * @param verifyCode
   * @param loginPwd
   * @param callable
   */
  void recoverLoginPwd(Context context, String loginName, String verifyCode, String loginPwd,
      UserCallable callable);

  /**
   * 功能描述：用户登出
   * 
   * @param context
   * @param callable
   */
  void logout(Context context, UserCallable callable);

  /**
   * 功能描述：获取账户信息
   * 
   * @param context
   */
  void getAccountInfo(Context context, UserCallable callable);
}
