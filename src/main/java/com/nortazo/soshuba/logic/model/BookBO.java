/*
 * Serializable value object describing one book for display. Optional data is held in nullable
 * fields, boxed ones for the id and prices, with plain getters and setters. No method checks,
 * converts or defaults any value, so callers must handle nulls themselves.
 */
package com.nortazo.soshuba.logic.model;

import com.nortazo.soshuba.logic.common.values.BookType;

import java.io.Serializable;

/**
 * A listed book (paper book or net novel) as the UI shows it.
 */
public class BookBO implements Serializable {

    /**
     * Fixed stream ID, so a BookBO serialized earlier still reads after compatible changes to this
     * class. Writing succeeds only if the bookType field's class is serializable too.
     */
    private static final long serialVersionUID = 7653507098585928485L;

    /**
     * Kept as text exactly as set; no format check is made.
     */
    private String isbn = null;
    private String title = null;
    private String author = null;
    /**
     * Boxed, so null marks a book without an id, distinct from 0.
     */
    private Long bookId = null;
    private BookType bookType = null;
    private String content = null;
    private String imgUrl = null;
    /** Lowest bookstore price */
    private Float minPrice = null;
    /**
     * Boxed like minPrice, so a missing price stays null rather than 0.0; unboxing a null price
     * into a float throws NullPointerException.
     */
    private Float price = null;
    /** Score on the 0-5 scale of RatingView */
    private float score = 0;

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

    public BookType getBookType() {
        return bookType;
    }

    public void setBookType(BookType bookType) {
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

    public float getScore() {
        return score;
    }

    /**
     * Stored as given; nothing here clamps it to the 0-5 range, so a value of 7 stays 7.
     */
    public void setScore(float score) {
        this.score = score;
    }

}
