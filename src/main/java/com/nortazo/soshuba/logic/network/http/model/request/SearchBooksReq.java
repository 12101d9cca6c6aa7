package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Keyword search, one page at a time.
 */
public class SearchBooksReq extends PageReq {

    private static final long serialVersionUID = 7708922436063776538L;

    private String keyword = null;
    /** 1: paper books only, 2: paper books and net novels */
    private int type = 1;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
