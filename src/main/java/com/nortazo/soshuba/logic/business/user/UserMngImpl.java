/*
 * Forwards each user operation, with its UserCallable, to the matching method of
 * UserRemoteDaoImpl, fetched from SingletonFactory on each call. No argument is checked or changed
 * here. Every method returns void, so results and failures reach the caller only through the
 * callable.
 */
package com.nortazo.soshuba.logic.business.user;

import android.content.Context;

import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.soshuba.logic.network.http.dao.impl.UserRemoteDaoImpl;

public class UserMngImpl implements IUserMng {

  @Override
  public void login(Context context, String loginName, String loginPwd, UserCallable callable) {
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).login(context, loginName, loginPwd,
        callable);
  }

  @Override
  public void reg(Context context, String loginName, String loginPwd, String nickName,
      String email, String mobile, String gender, String address, String figureUrl,
      UserCallable callable) {
    // The nine String fields go through in declaration order; because they all share one type,
    // swapping two would still compile but send data to the wrong field.
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).reg(context, loginName, loginPwd,
        nickName, email, mobile, gender, address, figureUrl, callable);
  }

  @Override
  public void getUserInfo(Context context, UserCallable callable) {
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).getUserInfo(context, callable);
  }

  @Override
  public void recoverLoginPwdVerify(Context context, String loginName, UserCallable callable) {
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).recoverLoginPwdVerify(context, loginName,
        callable);
  }

  @Override
  public void recoverLoginPwd(Context context, String loginName, String verifyCode,
      String loginPwd, UserCallable callable) {
    // The verifyCode here is the one the SMS verification step, recoverLoginPwdVerify, is
    // documented to deliver, so callers run that step first.
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).recoverLoginPwd(context, loginName,
        verifyCode, loginPwd, callable);
  }

  @Override
  public void logout(Context context, UserCallable callable) {
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).logout(context, callable);
  }

  @Override
  public void getAccountInfo(Context context, UserCallable callable) {
    SingletonFactory.getInstance(UserRemoteDaoImpl.class).getAccountInfo(context, callable);
  }
}
