/*
 * Server response for a paper book's detail. It extends BaseRsp with the book's facts, a nullable
 * score and three lists: bookstore prices as BookPriceItem, recommended books as BookItem and
 * reviews as BookReviewItem. Its seventeen fields share their names with BookDetailBO, so a copy
 * into that bean can go field by field, converting each list's elements and unboxing score. Every
 * field starts null, including the lists, so any list never set reads null rather than empty.
 */
package com.nortazo.soshuba.logic.network.http.model.response;

import com.nortazo.soshuba.logic.network.http.model.BookItem;
import com.nortazo.soshuba.logic.network.http.model.BookPriceItem;
import com.nortazo.soshuba.logic.network.http.model.BookReviewItem;

import java.util.List;

/**
 * Detail of a paper book.
 */
public class GetBookDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 7646942363919820996L;

    private String author = null;
    private Long charNum = null;
    private String detailUrl = null;
    private String edition = null;
    private Long id = null;
    private String imgUrl = null;
    private String isbn = null;
    /**
     * minPrice and price stay separate nullable values, and nothing in this class relates one to
     * the other.
     */
    private Float minPrice = null;
    private String name = null;
    private Float price = null;
    /**
     * The getter and setter pass this list by reference; callers that iterate it check for null
     * first, because the field starts null.
     */
    private List<BookPriceItem> priceList = null;
    private String printedDate = null;
    private String publishDate = null;
    private String publisher = null;
    /**
     * Elements are BookItem, whose bookType marks each recommendation as a paper book or a net
     * novel.
     */
    private List<BookItem> recomBookList = null;
    private List<BookReviewItem> reviewList = null;
    /**
     * A nullable Float, whereas BookDetailBO.score is a primitive float, so copying a null across
     * by auto-unboxing throws NullPointerException.
     */
    private Float score = null;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getCharNum() {
        return charNum;
    }

    public void setCharNum(Long charNum) {
        this.charNum = charNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public List<BookPriceItem> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<BookPriceItem> priceList) {
        this.priceList = priceList;
    }

    public String getPrintedDate() {
        return printedDate;
    }

    public void setPrintedDate(String printedDate) {
        this.printedDate = printedDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public List<BookItem> getRecomBookList() {
        return recomBookList;
    }

    public void setRecomBookList(List<BookItem> recomBookList) {
        this.recomBookList = recomBookList;
    }

    public List<BookReviewItem> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<BookReviewItem> reviewList) {
        this.reviewList = reviewList;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

}
