/*
 * Serializable parent of the HTTP response types. It holds one RetInfo, which is null until
 * setRetInfo is called.
 */
package com.nortazo.soshuba.logic.network.http.model.response;

import com.nortazo.soshuba.logic.network.http.model.RetInfo;

import java.io.Serializable;

public class BaseRsp implements Serializable {

	private static final long serialVersionUID = 8891113103941656809L;

	private RetInfo retInfo = null;

	public BaseRsp() {
	}

	public RetInfo getRetInfo() {
		return retInfo;
	}

	public void setRetInfo(RetInfo retInfo) {
		this.retInfo = retInfo;
	}

}
