package com.nortazo.app.asynchttp.callable;

/**
 * @Title: json请求回调
 * Receives the parsed response of a JSON request, or its error code and message.
 */
public interface JsonRequestCallable<T> {

    void onSuccess(T responseInfo);

    void onFailed(int errorCode, String errorMsg);

}
