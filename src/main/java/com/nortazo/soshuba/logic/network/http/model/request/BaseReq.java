/*
 * Common Serializable parent for the HTTP request objects; it declares no request fields of its
 * own.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

import java.io.Serializable;

/**
 * @desc 功能描述:请求基类
 */
public class BaseReq implements Serializable {

	private static final long serialVersionUID = 3067327049490035523L;
	@SuppressWarnings("unused")
	private final String TAG = BaseReq.class.getSimpleName();

	public BaseReq() {
	}

}
