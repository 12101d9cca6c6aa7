/*
 * Carries the single ISBN string to look up, stored unchanged and null until set.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Asks for the books with an ISBN.
 */
public class GetBooksByIsbnReq extends BaseReq {

    private static final long serialVersionUID = 6398369571487776706L;

    private String isbn = null;

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

}
