package com.nortazo.app.asynchttp.interceptor;

/**
 * @Title: 响应json数据解析及校验
 * Parses a response body and decides whether it is a success; on failure it keeps the error code
 * and message that are handed to the callable.
 */
public abstract class JsonResponseInterceptor {

    private int errorCode;

    private String errorMsg;

    public abstract Object convertJsonToObj(String jsonContent, Class responseClazz);

    public abstract boolean checkResponse(Object rspObj);

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
