/*
 * Plain serializable holder for a pushed notice's title, text and three display flags, filled
 * through setters and read through getters. A notice whose setters were never called has null
 * title and content and all three flags off.
 */
package com.alteren.app.module.push.model;

import java.io.Serializable;

/**
 * A pushed notice, shown as a system notification; parsed from the payload's "body".
 */
public class Notice implements Serializable {

    /**
     * Fixed stream ID, so a serialized Notice, or the Notice part of a subclass such as
     * JumpNotice, stays readable after compatible changes to this class.
     */
    private static final long serialVersionUID = 2951704786034527763L;

    private String title = null;
    private String content = null;
    /** Play the default sound */
    private boolean ring = false;
    /** Vibrate */
    private boolean vibrate = false;
    /** Removed when tapped */
    private boolean clearable = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRing() {
        return ring;
    }

    public void setRing(boolean ring) {
        this.ring = ring;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isClearable() {
        return clearable;
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

}
