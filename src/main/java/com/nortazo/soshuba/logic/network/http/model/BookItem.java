/*
 * Describes one book as it appears in a server list and serves both paper books and net novels
 * through the bookType code. It holds an ISBN, title, author, book id, a content string, a cover
 * image address, two prices and a score. The bookType code decides how score should be read, since
 * the two kinds use different scales. All fields are nullable boxed or String values starting
 * null, except bookType, an int starting at 0.
 */
package com.nortazo.soshuba.logic.network.http.model;

import java.io.Serializable;

/**
 * A book as the server lists it.
 */
public class BookItem implements Serializable {

    private static final long serialVersionUID = 6565640547167649506L;

    private String isbn = null;
    private String title = null;
    private String author = null;
    private Long bookId = null;
    /** 1: paper book, 2: net novel */
    private int bookType = 0;
    private String content = null;
    private String imgUrl = null;
    private Float minPrice = null;
    private Float price = null;
    /** Paper books 0-5, net novels 0-10 */
    private Float score = null;

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

}
