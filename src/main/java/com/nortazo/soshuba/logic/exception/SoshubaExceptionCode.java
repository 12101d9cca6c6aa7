package com.nortazo.soshuba.logic.exception;

import com.nortazo.app.asynchttp.AsyncHttpUtil;

/**
 * Local error codes; the server's codes are mapped onto these by SoshubaJsonResponseInterceptor.
 */
public enum SoshubaExceptionCode {

    /** Unknown or unmapped server error */
    unknown(100000),
    /** Service error */
    serviceError(300001),
    /** The login name is already registered */
    userExist(201003),
    /** The login has timed out */
    timeout(201004),
    /** No connection, a non-2xx status or an unreadable reply */
    networkError(AsyncHttpUtil.ERROR_CODE_NETWORK);

    private final int errorCode;

    private SoshubaExceptionCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
