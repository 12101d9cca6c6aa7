package com.nortazo.soshuba.logic.exception;

/**
 * An error handed to a callable: a code (see SoshubaExceptionCode) and a message to show.
 */
public class SoshubaErrorInfo {

    private int errorCode = 0;
    private String errorMsg = null;

    public SoshubaErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
