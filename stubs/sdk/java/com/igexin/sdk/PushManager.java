package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the Getui (igexin) push SDK's PushManager (not served from Maven): initialize gives
 * the app a client id, kept in SharedPreferences, and delivers it to the app's receiver as the
 * SDK's "action" 10002 broadcast. No messages are pushed.
 */
public class PushManager {

    /** Broadcast action the app's receiver listens to, sent to the app's own package only. */
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";

    private static final String PREFS_NAME = "igexin_stub";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final int ACTION_GET_CLIENTID = 10002;

    private static final PushManager INSTANCE = new PushManager();

    private volatile String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the client id on first use and broadcasts it; the service class is not used.
     */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        clientId = cid;

        Intent intent = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra("action", ACTION_GET_CLIENTID);
        intent.putExtra("clientid", cid);
        context.sendBroadcast(intent);
    }

    /**
     * The client id, or null before initialize.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * Accepts a receipt when both ids are present (nothing is sent anywhere).
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionId) {
        return !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
    }

}
