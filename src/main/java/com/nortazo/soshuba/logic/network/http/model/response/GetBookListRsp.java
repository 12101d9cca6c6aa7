package com.nortazo.soshuba.logic.network.http.model.response;

import com.nortazo.soshuba.logic.network.http.model.BookItem;

import java.util.List;

/**
 * A list of books and the id of the search that produced it.
 */
public class GetBookListRsp extends BaseRsp {

    private static final long serialVersionUID = 4363862597268821456L;

    private List<BookItem> list = null;
    private Long searchId = null;

    public List<BookItem> getList() {
        return list;
    }

    public void setList(List<BookItem> list) {
        this.list = list;
    }

    public Long getSearchId() {
        return searchId;
    }

    public void setSearchId(Long searchId) {
        this.searchId = searchId;
    }

}
