/*
 * Holds one bookstore's offer for a book: the store's name and image address, an id and a nullable
 * Float price. Its four fields match BookPriceItem by name and type, and all of them start null.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * One bookstore's price for a book.
 */
public class BookPriceBO implements Serializable {

    private static final long serialVersionUID = 7559671235719589202L;

    private String bookstoreImgUrl = null;
    private String bookstoreName = null;
    private Long id = null;
    /**
     * Unboxing a null price into a float throws NullPointerException, so readers check for null
     * before doing arithmetic.
     */
    private Float price = null;

    public String getBookstoreImgUrl() {
        return bookstoreImgUrl;
    }

    public void setBookstoreImgUrl(String bookstoreImgUrl) {
        this.bookstoreImgUrl = bookstoreImgUrl;
    }

    public String getBookstoreName() {
        return bookstoreName;
    }

    public void setBookstoreName(String bookstoreName) {
        this.bookstoreName = bookstoreName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

}
