/*
 * Carries a feedback message and the sender's contact detail as a BaseReq subclass; both strings
 * start null and the setters store them unchanged.
 */
package com.nortazo.soshuba.logic.network.http.model.request;

/**
 * Feedback content and the sender's contact.
 */
public class FeedbackReq extends BaseReq {

    private static final long serialVersionUID = 3854352684560854801L;

    private String content = null;
    private String contact = null;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

}
