package net.youmi.android.os;

import android.app.AlertDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

import net.youmi.android.base.BaseManager;

/**
 * Stand-in for the Youmi ad SDK's OffersManager (not served from Maven): the offers wall is a
 * plain dialog saying so; the user id and callback flag are only kept.
 */
public class OffersManager extends BaseManager {

    private static OffersManager instance;

    /** The context of the latest getInstance call, used to show the dialog. */
    private WeakReference<Context> uiContext;

    private String customUserId;

    private boolean usingServerCallBack;

    private OffersManager(Context context) {
        super(context);
    }

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager(context);
        }
        instance.uiContext = new WeakReference<Context>(context);
        return instance;
    }

    /**
     * Shows the stand-in wall; the last getInstance context must be an Activity.
     */
    public void showOffersWall() {
        Context context = uiContext.get();
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("积分墙")
                .setMessage("积分墙由替身代替，暂无可做的任务。")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public void setUsingServerCallBack(boolean usingServerCallBack) {
        this.usingServerCallBack = usingServerCallBack;
    }

    /**
     * Drops the held context when the app's main screen goes away.
     */
    public void onAppExit() {
        uiContext.clear();
    }

}
