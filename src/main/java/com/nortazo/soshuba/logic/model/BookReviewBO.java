/*
 * Holds one review: its text, the reviewer's name, an id and a score. It mirrors BookReviewItem
 * except that score is a primitive float here rather than a nullable Float.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * A user's review of a book.
 */
public class BookReviewBO implements Serializable {

    private static final long serialVersionUID = 3471902816696921513L;

    private String content = null;
    private Long id = null;
    /**
     * Starts at 0, and filling it from a null Float by auto-unboxing throws NullPointerException.
     */
    private float score = 0;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
