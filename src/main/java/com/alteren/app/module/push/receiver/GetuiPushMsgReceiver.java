/*
 * Receives push SDK broadcasts and branches on the integer "action" extra of the intent's Bundle.
 * For a pass-through message, it sends a delivery receipt for the task and message ids, then
 * decodes the payload. It passes the payload, with the current client id, to the push manager from
 * PushFactory and keeps a copy in a shared buffer. For a client-id broadcast, it registers that id
 * with the same push manager.
 */
package com.alteren.app.module.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alteren.app.module.push.PushFactory;
import com.igexin.sdk.PushManager;
import com.nortazo.app.utils.LogUtil;

/**
 * Description: 个推消息接收器
 */
public class GetuiPushMsgReceiver extends BroadcastReceiver {
	private static final String TAG = GetuiPushMsgReceiver.class.getSimpleName();
	/**
	 * Shared by every receiver instance for the life of the process; each decoded payload is
	 * appended with a trailing newline, and nothing here clears it.
	 */
	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			LogUtil.d(TAG, "接受的bundle为空");
			return;
		}
		
		// A missing "action" key reads as 0, which falls to the default case and does nothing.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle
					.getByteArray("payload");
			
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			LogUtil.i(TAG, "第三方回执接口调用【"
					+ PushManager.getInstance().getClientid(context) + "】 : "
					+ (result ? "成功" : "失败"));
			// The receipt above is sent even when the payload is absent; only a non-null payload
			// is decoded, dispatched and buffered.
			if (payload != null) {
				// Decodes the bytes with the platform default charset.
				String data = new String(payload);
				LogUtil.i(toString(), "推送数据 : " + data);
				PushFactory.getPushManager().filterPusMessage(context, PushManager.getInstance().getClientid(context), data);
				
				payloadData.append(data);
				payloadData.append("\n");
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			/**
			 * 获取到CID后完成CID注册。
			 */
			PushFactory.getPushManager().regClient(0, cid);
			break;

		default:
			break;
		}
	}
}
