package com.nortazo.app.asynchttp.interceptor;

/**
 * @Title: 请求json数据转换
 * Turns a request object into the JSON text that is posted.
 */
public abstract class JsonRequestInterceptor {

    public abstract String convertJsonToObj(Object reqObj);

}
