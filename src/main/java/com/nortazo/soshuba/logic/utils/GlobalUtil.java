/*
 * Holds the current user and account in static fields backed by SoshubaCache under the keys "user"
 * and "userAccount". Getters load from the cache on first use while the field is null. Setters
 * write through and remove the key when given null, so memory and cache stay matched.
 */
package com.nortazo.soshuba.logic.utils;

import com.nortazo.soshuba.logic.cache.SoshubaCache;
import com.nortazo.soshuba.logic.common.BaseApplication;
import com.nortazo.soshuba.logic.model.AccountBO;
import com.nortazo.soshuba.logic.model.UserBO;

/**
 * @desc 功能描述:全局工具
 */
public class GlobalUtil {

    private static UserBO sUserBO = null;
    private static AccountBO sAccountBO = null;


    public static long sState = 0;

    /**
     * 静态以成员变量的方式存储
     */
    public static UserBO getUserBO() {
        // A null field retries the cache on every call, so when nothing is stored, each call reads
        // the cache again.
        if (sUserBO == null) {
            sUserBO = (UserBO) SoshubaCache.get(BaseApplication.getInstance()).getAsObject("user");
        }
        return sUserBO;
    }

    public static void setUserBO(UserBO bo) {
        sUserBO = bo;
        if (sUserBO == null) {
            SoshubaCache.get(BaseApplication.getInstance()).remove("user");
        } else {
            SoshubaCache.get(BaseApplication.getInstance()).put("user", sUserBO);
        }
    }

    public static AccountBO getAccountBO() {
        if (sAccountBO == null) {
            sAccountBO = (AccountBO) SoshubaCache.get(BaseApplication.getInstance()).getAsObject("userAccount");
        }
        return sAccountBO;
    }

    public static void setAccountBO(AccountBO bo) {
        sAccountBO = bo;
        if (sAccountBO == null) {
            SoshubaCache.get(BaseApplication.getInstance()).remove("userAccount");
        } else {
            SoshubaCache.get(BaseApplication.getInstance()).put("userAccount", sAccountBO);
        }
    }
    
    public static String getToken() {
    	// Null when no user is stored; otherwise the stored user's token.
    	return (getUserBO() == null) ? null : getUserBO().getToken();
    }

}
