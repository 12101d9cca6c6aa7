package com.alteren.app.module.push;

import com.alteren.app.module.push.interfaces.IPushMng;
import com.alteren.app.module.push.manager.PushMngImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Returns the instance that SingletonFactory holds for PushMngImpl.
 */
public class PushFactory {
	public static IPushMng getPushManager() {
		return SingletonFactory.getInstance(PushMngImpl.class);
	}
}
