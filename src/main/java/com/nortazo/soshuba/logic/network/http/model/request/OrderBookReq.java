/*
 * Request body for an order, carrying a price id, a session id and a search id. Each field stays
 * null until its setter is called.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * @desc 功能描述:预订书籍
 */
public class OrderBookReq extends BaseReq {

	private Long priceId = null;
	private String sessionId = null;
	private Long searchId = null;
	public OrderBookReq() {
	}

	public Long getPriceId() {
		return priceId;
	}

	public void setPriceId(Long priceId) {
		this.priceId = priceId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Long getSearchId() {
		return searchId;
	}

	public void setSearchId(Long searchId) {
		this.searchId = searchId;
	}
	
	

}
