/*
 * Base for paged requests, holding a page number and a page size; SearchBooksReq extends it to add
 * a keyword and a type.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Asks for one page of a list; pageNo starts at 1.
 */
public class PageReq extends BaseReq {

    private static final long serialVersionUID = 1250839691789098209L;

    /**
     * Both fields default to 0, below the first page, so callers set pageNo and pageSize before
     * sending.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
