/*
 * Callback that receives the push type and client id after registration.
 */
package com.alteren.app.module.push.interfaces;

public interface IPushListener {

	void regClientSuc(int pushType, String clientId);
	
}
