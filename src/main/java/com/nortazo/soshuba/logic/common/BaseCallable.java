/*
 * Base of all request callbacks: the start and success hooks default to no-ops, only
 * onCallbackFail must be implemented, and checkErrorCode routes any error code there.
 */
package com.nortazo.soshuba.logic.common;

import android.content.Context;

import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;

public abstract class BaseCallable {

  /**
   * 功能描述：修改UI表示请求开始
   */
  public void onStartRequest() {

  }

  /**
   * 功能描述：不需要反馈数据
   */
  public void onCallbackSuc() {

  }

  /**
   * 功能描述：需要反馈数据
   * 
   * @param data
   */
  public void onCallbackSuc(String data) {

  }

  /**
   * 功能描述：反馈失败结果
   * 
   * @param info
   */
  public abstract void onCallbackFail(SoshubaErrorInfo info);

  /**
   * 功能描述：检测错误码
   * 
   * @param code 错误码
   */
  public void checkErrorCode(Context context, int code, String msg) {
    // The context argument is not read; code and msg are wrapped as they are.
    onCallbackFail(new SoshubaErrorInfo(code, msg));
  }
}
