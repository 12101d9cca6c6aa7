/*
 * Parses response JSON into the caller's response class with fastjson, then decides whether the
 * reply counts as success. When it does not, the error code and message are recorded on the base
 * interceptor. BaseRemoteDao creates a fresh instance for each request and passes the context and
 * URL. checkResponse then judges the parsed BaseRsp.
 */
package com.nortazo.soshuba.logic.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.asynchttp.interceptor.JsonResponseInterceptor;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;
import com.nortazo.soshuba.logic.network.http.model.response.BaseRsp;

/**
 * 自定义响应json数据解析及返回码校验
 */
public class SoshubaJsonResponseInterceptor extends JsonResponseInterceptor {
    private final String TAG = SoshubaJsonResponseInterceptor.class.getSimpleName();

    /** 请求地址 */
    private String mUrl = null;

    private Context mContext = null;

    /**
     * The no-argument form leaves the context and URL null.
     */
    public SoshubaJsonResponseInterceptor() {

    }

    /**
     * Constructor
     */
    public SoshubaJsonResponseInterceptor(Context context, String url) {
        super();
        mContext = context;
        mUrl = url;
    }

    @Override
    public Object convertJsonToObj(String jsonContent, Class responseClazz) {
        // fastjson maps JSON fields by name onto responseClazz.
        return JSON.parseObject(jsonContent, responseClazz);
    }

    @Override
    public boolean checkResponse(Object rspObj) {
        // An object that is not a BaseRsp falls straight through to false, and no error code is
        // set.
        if (rspObj instanceof BaseRsp) {
            BaseRsp rsp = (BaseRsp) rspObj;
            // Status is compared ignoring case, so values such as success or Success also pass.
            if (rsp != null && rsp.getRetInfo() != null && "SUCCESS".equalsIgnoreCase(rsp.getRetInfo().getStatus())) {
                return true;
            } else if (rsp != null && rsp.getRetInfo() != null) {

                // Server codes map to app codes: 300001 to serviceError, 201003 to userExist and
                // 201004 to timeout, while 100000 and any code not listed become unknown.
                if ("100000".equals(rsp.getRetInfo().getErrorCode())) {
                    setErrorCode(SoshubaExceptionCode.unknown.getErrorCode());
                } else if ("300001".equals(rsp.getRetInfo().getErrorCode())) {
                    setErrorCode(SoshubaExceptionCode.serviceError.getErrorCode());
                } else if("201003".equals(rsp.getRetInfo().getErrorCode())){
                    setErrorCode(SoshubaExceptionCode.userExist.getErrorCode());
                } else if("201004".equals(rsp.getRetInfo().getErrorCode())){
                    setErrorCode(SoshubaExceptionCode.timeout.getErrorCode());
                } else {
                    // 其他错误代码
                    setErrorCode(SoshubaExceptionCode.unknown.getErrorCode());
                }

                // The server's note is used only when no message is already set, so a message set
                // earlier on this instance is kept.
                if (TextUtils.isEmpty(getErrorMsg())) {
                    setErrorMsg(rsp.getRetInfo().getNote());
                }
            } else {
                // A BaseRsp without retInfo is treated as a network error and gets no message.
                setErrorCode(SoshubaExceptionCode.networkError.getErrorCode());
            }

        }
        return false;
    }
}
