/*
 * Carries one bookstore price from the server: store name, store image address, id and price. It
 * matches BookPriceBO field for field, so values can move between the two without conversion.
 * Every field starts null.
 */
package com.nortazo.soshuba.logic.network.http.model;

import java.io.Serializable;

/**
 * A bookstore price as the server sends it.
 */
public class BookPriceItem implements Serializable {

    private static final long serialVersionUID = 2906351219169253942L;

    private String bookstoreImgUrl = null;
    private String bookstoreName = null;
    private Long id = null;
    /**
     * A null price survives here, but unboxing it to a float throws NullPointerException.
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
