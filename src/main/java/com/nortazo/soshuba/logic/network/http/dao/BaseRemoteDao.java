/*
 * Gives subclasses one POST helper for every JSON API call. It resolves the RestApi constant to a
 * full URL and builds a header map describing the app, device and session. It then posts the
 * request through AsyncHttpUtil, using fastjson interceptors for the request and the response. The
 * caller's callable receives a response parsed as class T.
 */
package com.nortazo.soshuba.logic.network.http.dao;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.soshuba.logic.network.NetworkApiUtil;
import com.nortazo.soshuba.logic.network.http.RestApi;
import com.nortazo.soshuba.logic.network.http.SoshubaJsonRequestInterceptor;
import com.nortazo.soshuba.logic.network.http.SoshubaJsonResponseInterceptor;
import com.nortazo.soshuba.logic.network.http.model.request.BaseReq;
import com.nortazo.soshuba.logic.network.http.model.response.BaseRsp;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.logic.utils.MetaDataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本的网络访问Dao
 */
public class BaseRemoteDao {

    /**
     * json类型网络请求
     * 
     * @param context
     * @param api
     * @param request
     * @param clazz
     * @param callable
     */
    protected <T extends BaseRsp> void request(Context context, RestApi api, BaseReq request, Class<T> clazz,
            JsonRequestCallable<T> callable) {

        // The resolved URL is used both as the POST target and as the URL given to the response
        // interceptor.
        String url = NetworkApiUtil.getFullUrl(context, api);

        // 当前时间
        long timestamp = System.currentTimeMillis();

        // 签名，目前未计算
        String sign = null;

        // 用户的标识
        String token = GlobalUtil.getToken();

        LogUtil.e(">>>>>>", ">>>>" + url);
        // A new header map is built for each request. Product, platform and API version are fixed
        // text, and the remaining headers come from the package, the device and the build.
        Map<String, String> headParamMap = new HashMap<String, String>();
        headParamMap.put("prodcutId", "135096763016");
        headParamMap.put("platform", "0");
        // String.valueOf turns a null version name into the text null instead of throwing.
        headParamMap.put("appVersion", String.valueOf(PackageUtil.getVersionName(context)));
        headParamMap.put("apiVersion", "0");
        headParamMap.put("timestamp", String.valueOf(timestamp));
        headParamMap.put("uuid", PackageUtil.getDeviceId(context));
        headParamMap.put("channel", MetaDataUtil.getAppChannel(context));
        headParamMap.put("phoneType", Build.MODEL);
        headParamMap.put("sysVersion", Build.VERSION.RELEASE);

        // 增加签名
        if (!TextUtils.isEmpty(sign)) {
            headParamMap.put("sign", sign);
        }
        // 未登陆则不传送token
        if (!TextUtils.isEmpty(token)) {
            headParamMap.put("token", token);
        }
        // Each call builds a new request with new interceptor instances, so no parsing or error
        // state is shared between requests.
        AsyncHttpUtil.postJson()
                .mainThread(true)
                .url(url)
                .reqObj(request)
                .requestInterceptor(new SoshubaJsonRequestInterceptor())
                .addHeaderParams(headParamMap)
                .responseInterceptor(new SoshubaJsonResponseInterceptor(context, url))
                .responseClazz(clazz)
                .build()
                .request(callable);
    }

}
