/*
 * Request body holding one book id, which stays null until setBookId is called.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * bookId 小说id
 */
public class GetNetNovelCatReq extends BaseReq {

	private Long bookId = null;

	public GetNetNovelCatReq() {
	}

	public Long getBookId() {
		return bookId;
	}

	public void setBookId(Long bookId) {
		this.bookId = bookId;
	}

}
