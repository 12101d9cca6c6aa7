/*
 * Push listener that BaseApplication hands to the push module's initPush; regClientSuc receives
 * the registration mode and client id.
 */
package com.nortazo.soshuba.logic.business.push;

import android.content.Context;

import com.alteren.app.module.push.interfaces.IPushListener;

/**
 * 功能描述：Push接收匹配的回调类
 *
 */
public class PushReveiver implements IPushListener {

  @Override
  public void regClientSuc(int mode, String clientId) {
  }


  /**
   * 功能描述：绑定客户端到服务器
   * 
   * @param context 环境信息
   */
  public void bindClient(final Context context) {
  }
}
