/*
 * Turns an outgoing request object into a JSON string with fastjson, and BaseRemoteDao installs it
 * on every JSON POST it sends.
 */
package com.nortazo.soshuba.logic.network.http;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.asynchttp.interceptor.JsonRequestInterceptor;

/**
 * 自定义请求json数据解析
 */
public class SoshubaJsonRequestInterceptor extends JsonRequestInterceptor {

    @Override
    public String convertJsonToObj(Object reqObj) {
       return JSON.toJSONString(reqObj);
    }
}
