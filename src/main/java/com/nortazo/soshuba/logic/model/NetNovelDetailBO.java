/*
 * Holds the detail of a net novel: name, author, category, description, cover image address,
 * character count, id and score. It has the same eight field names as GetNetNovelDetailRsp and
 * differs only in score being a primitive float. All other fields start null.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * Detail of a net novel.
 */
public class NetNovelDetailBO implements Serializable {

    private static final long serialVersionUID = 7083885102923041804L;

    private Long id = null;
    /**
     * An unset score reads 0, and assigning a null Float to it by auto-unboxing throws
     * NullPointerException.
     */
    private float score = 0;
    private String author = null;
    private String category = null;
    /**
     * A Long, so a missing count stays null instead of reading as 0.
     */
    private Long charNum = null;
    private String desc = null;
    private String imgUrl = null;
    private String name = null;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getCharNum() {
        return charNum;
    }

    public void setCharNum(Long charNum) {
        this.charNum = charNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
