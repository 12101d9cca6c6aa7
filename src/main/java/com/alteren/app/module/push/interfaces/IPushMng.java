/*
 * Contract for starting push, forwarding client registration, and turning received message strings
 * into notifications.
 */
package com.alteren.app.module.push.interfaces;

import android.content.Context;

public interface IPushMng {

    void initPush(Context context, IPushListener pushListener);

    void regClient(int pushType, String clientId);

    void filterPusMessage(Context context, String clientId, String message);

	void test(Context context);
}
