package com.nortazo.soshuba.logic.network.http.dao;

import android.content.Context;

import com.nortazo.soshuba.logic.business.common.CommonCallable;

/**
 * 通用网络接口
 */
public interface ICommonRemoteDao {
    /**
     * 软件更新检查
     * 
     * @param context
     * @param callable
     */
    void updatecheck(Context context, CommonCallable callable);

    /**
     * 意见反馈
     * 
     * @param context
     * @param feedbackContent
     * @param contactWay
     * @param callable
     */
    void feedback(Context context, String feedbackContent, String contactWay, CommonCallable callable);
}
