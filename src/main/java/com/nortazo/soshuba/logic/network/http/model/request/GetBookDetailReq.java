/*
 * Names the book whose detail is wanted by its book id, together with a session id and a search id
 * of the same Long type that GetBookListRsp returns. All three fields start null, so any that the
 * caller leaves unset stay null.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Asks for a book's detail.
 */
public class GetBookDetailReq extends BaseReq {

    private static final long serialVersionUID = 7007145164057095462L;

    private String sessionId = null;
    private Long bookId = null;
    private Long searchId = null;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getSearchId() {
        return searchId;
    }

    public void setSearchId(Long searchId) {
        this.searchId = searchId;
    }

}
