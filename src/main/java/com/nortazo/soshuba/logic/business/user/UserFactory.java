/*
 * Supplies the IUserMng implementation, a UserMngImpl looked up by class through SingletonFactory.
 */
package com.nortazo.soshuba.logic.business.user;

import com.nortazo.app.singletonfactory.SingletonFactory;

public class UserFactory {
  /**
   * 功能描述：获取业务
   * 
   * @return
   */
  public static IUserMng getUserManager() {
    return SingletonFactory.getInstance(UserMngImpl.class);
  }

}
