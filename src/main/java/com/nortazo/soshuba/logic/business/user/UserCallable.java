/*
 * Callback for user requests whose success hooks all default to no-ops, so a subclass overrides
 * only the ones it needs; failures still arrive through onCallbackFail.
 */
package com.nortazo.soshuba.logic.business.user;

import com.nortazo.soshuba.logic.common.BaseCallable;
import com.nortazo.soshuba.logic.model.AccountBO;
import com.nortazo.soshuba.logic.model.UserBO;

public abstract class UserCallable extends BaseCallable {

  public void loginSuc(UserBO user) {

  }

  public void regSuc() {

  }

  public void getUserInfo(UserBO user) {

  }

  public void logout() {

  }

  public void getAccountInfo(AccountBO accountBO) {

  }
}
