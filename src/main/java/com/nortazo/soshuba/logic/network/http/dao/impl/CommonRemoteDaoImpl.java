/*
 * Sends the update check and user feedback requests and reports their results to a CommonCallable.
 * Both methods fill a request object and send it through the inherited request method. On failure
 * they pass the error code and message to checkErrorCode, and a null callable is tolerated.
 */
package com.nortazo.soshuba.logic.network.http.dao.impl;

import android.content.Context;

import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.soshuba.logic.business.common.CommonCallable;
import com.nortazo.soshuba.logic.model.UpdateCheckBO;
import com.nortazo.soshuba.logic.network.http.RestApi;
import com.nortazo.soshuba.logic.network.http.dao.BaseRemoteDao;
import com.nortazo.soshuba.logic.network.http.dao.ICommonRemoteDao;
import com.nortazo.soshuba.logic.network.http.model.request.FeedbackReq;
import com.nortazo.soshuba.logic.network.http.model.request.UpdateCkeckReq;
import com.nortazo.soshuba.logic.network.http.model.response.BaseRsp;
import com.nortazo.soshuba.logic.network.http.model.response.UpdateCheckRsp;

public class CommonRemoteDaoImpl extends BaseRemoteDao implements ICommonRemoteDao {

	/**
	 * Sends the installed version code read by PackageUtil.
	 */
	@Override
	public void updatecheck(Context context, final CommonCallable callable) {
		UpdateCkeckReq req = new UpdateCkeckReq();
		req.setVersionCode(PackageUtil.getVersionCode(context));
		request(context, RestApi.updateCheck, req, UpdateCheckRsp.class, new JsonRequestCallable<UpdateCheckRsp>() {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callable != null) {
					callable.checkErrorCode(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(UpdateCheckRsp responseInfo) {
				// The reply is copied field by field into an UpdateCheckBO: whether a newer
				// version exists, its version code and name, file name, size, URL, MD5, summary
				// and update level.
				UpdateCheckBO updateCheckBO = new UpdateCheckBO();
				updateCheckBO.setVersionCode(responseInfo.getVersionCode());
				updateCheckBO.setFileName(responseInfo.getFileName());
				updateCheckBO.setFileSize(responseInfo.getFileSize());
				updateCheckBO.setFileUrl(responseInfo.getFileUrl());
				updateCheckBO.setHaveNewVersion(responseInfo.getHaveNewVersion());
				updateCheckBO.setMd5(responseInfo.getMd5());
				updateCheckBO.setSummary(responseInfo.getSummary());
				updateCheckBO.setUpdateLevel(responseInfo.getUpdateLevel());
				updateCheckBO.setVersionName(responseInfo.getVersionName());
				if (callable != null) {
					callable.updateCheck(updateCheckBO);
				}
			}
		});
	}

	/**
	 * Content and contact are sent as given. The reply is parsed only as a BaseRsp, and its body
	 * is not read.
	 */
	@Override
	public void feedback(Context context, String content,String contact, final CommonCallable callable) {
		FeedbackReq req=new FeedbackReq();
		req.setContent(content);
		req.setContact(contact);
		request(context, RestApi.feedback, req, BaseRsp.class, new JsonRequestCallable<BaseRsp>(){

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				 if (callable != null) {
	                    callable.checkErrorCode(context, errorCode, errorMsg);
	                }
			}

			@Override
			public void onSuccess(BaseRsp responseInfo) {
				if (callable != null) {
                    // Success carries no data; the callable is only told that the feedback was
                    // accepted.
                    callable.onCallbackSuc();
                }
			}
			
		});
	}

}
