/*
 * Forwards update checks and feedback unchanged to CommonRemoteDaoImpl, fetched from
 * SingletonFactory on each call. Both methods return nothing, so any result reaches the caller
 * only through the CommonCallable passed in.
 */
package com.nortazo.soshuba.logic.business.common;

import android.content.Context;

import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.soshuba.logic.network.http.dao.impl.CommonRemoteDaoImpl;

public class CommonMngImpl implements ICommonMng {

  @Override
  public void updatecheck(Context context, CommonCallable commonCallable) {
    SingletonFactory.getInstance(CommonRemoteDaoImpl.class).updatecheck(context, commonCallable);
  }

  @Override
  public void feedback(Context context, String content, String contact,
      CommonCallable commonCallable) {
    SingletonFactory.getInstance(CommonRemoteDaoImpl.class).feedback(context, content, contact,
        commonCallable);
  }
}
