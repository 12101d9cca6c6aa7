/*
 * Account response carrying a point count, which is 0 until set.
 */
package com.nortazo.soshuba.logic.network.http.model.response;

public class GetUserAccountRsp extends BaseRsp{
	
	private long point = 0;

	public long getPoint() {
		return point;
	}

	public void setPoint(long point) {
		this.point = point;
	}
	
}
