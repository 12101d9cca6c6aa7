package com.nortazo.soshuba.logic.network.http.model;

import java.io.Serializable;

/**
 * Result block of every response.
 */
public class RetInfo implements Serializable {

    private static final long serialVersionUID = 8073436077787560320L;

    /** "SUCCESS" or "FAIL" */
    private String status = null;
    /** Server error code, e.g. "201003" */
    private String errorCode = null;
    /** Message to show on failure */
    private String note = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
