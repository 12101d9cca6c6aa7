/*
 * Sends the account calls (login, registration, password recovery, profile and points lookup,
 * logout) through the inherited request method. Each call pairs a request object and a response
 * class with an anonymous JsonRequestCallable. Success handlers copy response fields into UserBO
 * or AccountBO objects and hand them to the UserCallable, and most failures go to its
 * checkErrorCode. Only getUserInfo touches shared state: it writes the fetched user to GlobalUtil,
 * or clears it on a timeout. Every handler skips a null callable, so the request is still sent
 * without one.
 */
package com.nortazo.soshuba.logic.network.http.dao.impl;

import android.content.Context;

import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;
import com.nortazo.soshuba.logic.model.AccountBO;
import com.nortazo.soshuba.logic.model.UserBO;
import com.nortazo.soshuba.logic.network.http.RestApi;
import com.nortazo.soshuba.logic.network.http.dao.BaseRemoteDao;
import com.nortazo.soshuba.logic.network.http.dao.IUserRemoteDao;
import com.nortazo.soshuba.logic.network.http.model.request.LoginReq;
import com.nortazo.soshuba.logic.network.http.model.request.RecoverLoginPwdReq;
import com.nortazo.soshuba.logic.network.http.model.request.RecoverLoginPwdVerifyReq;
import com.nortazo.soshuba.logic.network.http.model.request.RegReq;
import com.nortazo.soshuba.logic.network.http.model.response.BaseRsp;
import com.nortazo.soshuba.logic.network.http.model.response.GetUserAccountRsp;
import com.nortazo.soshuba.logic.network.http.model.response.GetUserInfoRsp;
import com.nortazo.soshuba.logic.network.http.model.response.LoginRsp;
import com.nortazo.soshuba.logic.utils.CryptUtil;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

public class UserRemoteDaoImpl extends BaseRemoteDao implements IUserRemoteDao {

	@Override
	public void login(final Context context, String loginName, String pwd, final UserCallable callable) {
		LoginReq loginReq = new LoginReq();
		loginReq.setLoginName(loginName);
		// The encryption key comes from the login name's length and always falls in 1 to 7, e.g.
		// "alice" gives 5 % 7 + 1 = 6. A null loginName throws here before any request is made.
		loginReq.setPwd(CryptUtil.encrypt(pwd, loginName.length() % 7 + 1));
		request(context, RestApi.loginUrl, loginReq, LoginRsp.class, new JsonRequestCallable<LoginRsp>() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(LoginRsp responseInfo) {
				// The built user goes only to the callable; this method does not write it to
				// GlobalUtil.
				UserBO userBO = new UserBO();
				userBO.setToken(responseInfo.getToken());
				userBO.setUserId(responseInfo.getUserId());
				userBO.setLoginName(responseInfo.getLoginName());
				userBO.setNickName(responseInfo.getNickName());
				userBO.setFigureUrl(responseInfo.getFigureUrl());
				userBO.setGender(responseInfo.getGender());
				if (callable != null) {
					callable.loginSuc(userBO);
				}
			}

		});
	}

	@Override
	public void reg(final Context context, final String loginName, String pwd, String nickName, String email, String mobile,
			String gender, String address, String figureUrl, final UserCallable callable) {
		RegReq regReq = new RegReq();
		regReq.setLoginName(loginName);
		// Uses the same length-based key as login, e.g. "bob" gives 3 % 7 + 1 = 4, so the same
		// name and password encrypt the same way in both calls.
		regReq.setPwd(CryptUtil.encrypt(pwd, loginName.length() % 7 + 1));
		regReq.setEmail(email);
		regReq.setMobile(mobile);
		regReq.setGender(gender);
		regReq.setAddress(address);
		regReq.setFigureUrl(figureUrl);
		regReq.setNickName(nickName);
		request(context, RestApi.regUrl, regReq, BaseRsp.class, new JsonRequestCallable<BaseRsp>() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(BaseRsp responseInfo) {
				if (callable != null) {
					callable.regSuc();
				}
			}

		});
	}

	@Override
	public void getUserInfo(final Context context, final UserCallable callable) {
		// Sends no request body; only the URL and the response type are given.
		request(context, RestApi.getUserInfoUrl, null, GetUserInfoRsp.class, new JsonRequestCallable<GetUserInfoRsp>() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				// Only a timeout clears the stored user, which also removes the "user" entry from
				// SoshubaCache; other error codes leave it in place.
				if (errorCode == SoshubaExceptionCode.timeout.getErrorCode()) {
					GlobalUtil.setUserBO(null);
				}
				// Unlike the other calls, this failure is reported through onCallbackFail with a
				// SoshubaErrorInfo instead of checkErrorCode.
				if (callable != null) {
					callable.onCallbackFail(new SoshubaErrorInfo(errorCode, errorMsg));
				}
			}

			@Override
			public void onSuccess(GetUserInfoRsp responseInfo) {
				UserBO userBO = new UserBO();
				// The token is kept from the stored user rather than read from this response, so
				// it stays null if no user was stored before the call.
				userBO.setToken(GlobalUtil.getToken());
				userBO.setUserId(responseInfo.getUserId());
				userBO.setLoginName(responseInfo.getLoginName());
				userBO.setNickName(responseInfo.getNickName());
				userBO.setFigureUrl(responseInfo.getFigureUrl());
				userBO.setGender(responseInfo.getGender());
				// The user is stored before the callable is notified, so code run from the
				// callback already sees the new user through GlobalUtil.
				GlobalUtil.setUserBO(userBO);
				if (callable != null) {
					callable.getUserInfo(userBO);
				}
			}

		});
	}

	@Override
	public void recoverLoginPwdVerify(final Context context, String loginName, final UserCallable callable) {
		RecoverLoginPwdVerifyReq recoverLoginPwdVerifyReq = new RecoverLoginPwdVerifyReq();
		recoverLoginPwdVerifyReq.setLoginName(loginName);
		request(context, RestApi.recoverLoginPwdVerifyUrl, recoverLoginPwdVerifyReq, BaseRsp.class,
				new JsonRequestCallable<BaseRsp>() {

					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode, errorMsg);
						}
					}

					@Override
					public void onSuccess(BaseRsp responseInfo) {
						if (callable != null) {
							callable.regSuc();
						}
					}

				});
	}

	@Override
	public void recoverLoginPwd(final Context context, String loginName, String verifyCode, String newPwd, final UserCallable callable) {
		RecoverLoginPwdReq recoverLoginPwdReq = new RecoverLoginPwdReq();
		recoverLoginPwdReq.setLoginName(loginName);
		recoverLoginPwdReq.setVerifyCode(verifyCode);
		// The new password is encrypted with the same key derived from the login name that login
		// uses.
		recoverLoginPwdReq.setNewPwd(CryptUtil.encrypt(newPwd, loginName.length() % 7 + 1));
		request(context, RestApi.recoverLoginPwdUrl, recoverLoginPwdReq, BaseRsp.class, new JsonRequestCallable<BaseRsp>() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(BaseRsp responseInfo) {
				if (callable != null) {
					callable.regSuc();
				}
			}

		});
	}

	@Override
	public void logout(final Context context, final UserCallable callable) {
		request(context, RestApi.logoutUrl, null, BaseRsp.class, new JsonRequestCallable<BaseRsp>() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(BaseRsp responseInfo) {
				if (callable != null) {
					callable.logout();
				}
			}

		});
	}

	@Override
	public void getAccountInfo(final Context context, final UserCallable callable) {
		request(context, RestApi.getUserAccount, null, GetUserAccountRsp.class, new JsonRequestCallable<GetUserAccountRsp>() {

			@Override
			public void onSuccess(GetUserAccountRsp responseInfo) {
				// Only the point count is copied from the response into the AccountBO.
				AccountBO accountBO = new AccountBO();
				accountBO.setPoint(responseInfo.getPoint());
				if (callable != null) {
					callable.getAccountInfo(accountBO);
				}
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

		});
	}

}
