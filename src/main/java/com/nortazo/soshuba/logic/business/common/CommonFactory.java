/*
 * Gives callers the ICommonMng implementation, a CommonMngImpl looked up by class through
 * SingletonFactory.
 */
package com.nortazo.soshuba.logic.business.common;

import com.nortazo.app.singletonfactory.SingletonFactory;

public class CommonFactory {

  /**
   * 功能描述：获取业务
   * 
   * @return
   */
  public static ICommonMng getCommonManager() {
    return SingletonFactory.getInstance(CommonMngImpl.class);
  }

}
