package com.nortazo.soshuba.logic.business.common;

import android.content.Context;

public interface ICommonMng {

  /**
   * 功能描述：版本升级检测
   * 
   * @param context
   * @param commonCallable
   */
  void updatecheck(Context context, CommonCallable commonCallable);



  /**
   * 功能描述：反馈
   * 
   * @param context
   * @param content
   * @param contact
   * @param commonCallable
   */
  void feedback(Context context, String content, String contact, CommonCallable commonCallable);
}
