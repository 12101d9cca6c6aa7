/*
 * Carries one review from the server: text, reviewer name, id and a nullable Float score, all
 * starting null. It differs from BookReviewBO only in that BookReviewBO's score is a primitive
 * float.
 */
package com.nortazo.soshuba.logic.network.http.model;

import java.io.Serializable;

/**
 * A book review as the server sends it.
 */
public class BookReviewItem implements Serializable {

    private static final long serialVersionUID = 5581407794407684823L;

    private String content = null;
    private Long id = null;
    /**
     * When this is null, a copy into BookReviewBO's float score must pick a value itself, because
     * auto-unboxing null throws NullPointerException.
     */
    private Float score = null;
    private String userName = null;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
