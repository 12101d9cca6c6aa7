/*
 * Starts one of two push SDKs and turns incoming JSON push messages into system notifications.
 * initPush stores the context and listener and gets the NotificationManager. It then registers
 * with MiPushClient when the system build properties carry a MIUI key, and with the igexin
 * PushManager otherwise. The SDK's client id comes back through regClient, which forwards it to
 * the stored listener. filterPusMessage parses each message and drops malformed, empty or
 * release-suppressed debug ones. It passes notice bodies to receiverNotice, which builds an Intent
 * holding the raw body and posts a notification through showNotification using the shared
 * mNotificationManager.
 */
package com.alteren.app.module.push.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alteren.app.module.push.R;
import com.alteren.app.module.push.interfaces.IPushListener;
import com.alteren.app.module.push.interfaces.IPushMng;
import com.alteren.app.module.push.model.JumpNotice;
import com.alteren.app.module.push.model.Notice;
import com.igexin.sdk.PushManager;
import com.nortazo.app.utils.PackageUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMngImpl implements IPushMng {

    private static final String TAG = PushMngImpl.class.getSimpleName();
	/**
	 * Values of the message's "type" field; only TYPE_NOTICE leads to a notification, and any
	 * other value is parsed and then ignored.
	 */
	private static final int TYPE_MSG = 0;
	private static final int TYPE_NOTICE = 1;
	/**
	 * Message codes handled by mHandler: show a toast, or attach a downloaded bitmap to a waiting
	 * notification.
	 */
	private static final int MSG_SHOW_TOAST = 1;
	private static final int MSG_GET_BITMAP = 2;

	private NotificationManager mNotificationManager = null;
	private IPushListener mPushListener = null;
	private Context mContext = null;

	/**
	 * Title text color found by getNotificationColor; it is written from inside the view-walking
	 * callback, which is why it is a field rather than a local.
	 */
	private int mTitleColor = 0;
	private boolean mIsBlackBackground = false;

	/**
	 * Notifications waiting for their large icon, keyed by notification id; mHandler removes the
	 * entry when the bitmap message for that id arrives.
	 */
	private Map<Integer, Notification> mNotificationMap = new ArrayMap<>();

    @Override
    public void initPush(Context context, IPushListener pushListener) {
        // With a null context the call does nothing, so the listener stays unset and regClient
        // drops any later registration.
        if (context != null) {
            this.mContext = context;
            this.mPushListener = pushListener;

			initNotification(context);

			// Chooses the push SDK by device; MiPush credentials are read from the app config keys
			// MI_PUSH_APPID and MI_PUSH_APPKEY.
			if (isMIUI()) {
				String appId = PackageUtil.getConfigString(context, "MI_PUSH_APPID");
				String appKey = PackageUtil.getConfigString(context, "MI_PUSH_APPKEY");
				MiPushClient.registerPush(context.getApplicationContext(), appId, appKey);
			} else {
				PushManager.getInstance().initialize(context.getApplicationContext(), null);
			}
        }
    }

    @Override
    public void regClient(int pushType, String clientId) {
        // Without a prior initPush the listener is null and the client id is dropped.
        if (mPushListener != null)
            mPushListener.regClientSuc(pushType, clientId);
    }

    @Override
    public void filterPusMessage(Context context, String clientId, String msg) {

		// Lets this be called before initPush by falling back to the given context and fetching
		// the notification manager on demand.
		if (mContext == null) {
			mContext = context.getApplicationContext();
		}

		if (mNotificationManager == null) {
			initNotification(context);
		}

        // Expected shape is {"type":1,"body":{"noticeType":...},"debug":false}; a missing or
        // wrongly typed type or body ends processing without any notification.
        if (!TextUtils.isEmpty(msg)) {
            JSONObject jsonObject;
            int type;
            String body;

			boolean debug;
			try {
				jsonObject = new JSONObject(msg);
				type = jsonObject.getInt("type");
				body = jsonObject.getString("body");
				// debug is optional; an absent or null value counts as false.
				if (jsonObject.isNull("debug")) {
					debug = false;
				} else {
					debug = jsonObject.getBoolean("debug");
				}
			} catch (JSONException e) {
				return;
			}

            if (!TextUtils.isEmpty(body)) {
				// Debug messages are dropped in release builds
				boolean release = PackageUtil.getConfigBoolean(context, "IsRelease");
				if (debug && release) {
					return;
				}

                // Only notices continue; TYPE_MSG and unknown types end here with no action.
                if (type == TYPE_NOTICE) {
					int noticeType;
					try {
						// Reads body again as an object, so a body sent as a plain string rather
						// than nested JSON is rejected at this step.
						noticeType = jsonObject.getJSONObject("body").getInt("noticeType");
					} catch (JSONException e) {
						return;
					}

                    receiverNotice(context, noticeType, body);
				}
            }
        }
    }

	private void receiverNotice(Context context, int noticeType, String body) {
		// The Intent carries noticeType and the full body JSON so the activity opened from the
		// notification can rebuild the notice, while fastjson maps the same body onto Notice for
		// the title, content and flags.
		Intent intent = new Intent();
		intent.setAction("com.nortazo.app.PushNoticeActivity");
		intent.putExtra("noticeType", noticeType);
		intent.putExtra("notice", body);

		Notice notice = JSON.parseObject(body, Notice.class);

		showNotification(context, notice, intent);
	}

	private void showNotification(Context context, Notice notice, Intent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(notice.getTitle())
			   .setContentText(notice.getContent())
			   .setWhen(System.currentTimeMillis());

		// BigTextStyle lets long content expand past the single collapsed line.
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notice.getContent()));

		// Id is the current time in 100 ms steps narrowed to int; e.g. 1,234 ms and 1,299 ms both
		// give 12, so two notices in the same step share an id and the later replaces the earlier.
		Integer noticeId = (int) (System.currentTimeMillis() / 100);
		// The notice id is the request code, so each notification keeps its own PendingIntent and
		// opens the notice it shows.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// API levels above KITKAT_WATCH (20) get a separate small-icon resource.
		builder.setSmallIcon(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? R.drawable.ic_push_l : R.drawable.push);

		Notification nNotification;
		// Sound and vibration are opt-in per notice; with neither flag set defaults stay 0 and the
		// notification is silent.
		int defaults = 0x0;

		if (notice.isRing()) {
			defaults |= Notification.DEFAULT_SOUND;
		}

		if (notice.isVibrate()) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}

		// Clearable notices are removed when tapped; others stay until cleared some other way.
		if (notice.isClearable()) {
			builder.setAutoCancel(true);
		} else {
			builder.setAutoCancel(false);
		}

		builder.setContentIntent(pendingIntent)
			   .setPriority(Notification.PRIORITY_DEFAULT)
			   .setOngoing(false)
			   .setDefaults(defaults);

		nNotification = builder.build();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		}

		// Needs mNotificationManager to be set by initPush or filterPusMessage; test() calls
		// receiverNotice directly and relies on one of those having run.
		mNotificationManager.notify(noticeId, nNotification);
	}

	/**
	 * Reads build.prop from the system root directory; any of the three MIUI keys counts as MIUI,
	 * and an unreadable file counts as not MIUI, which picks the igexin SDK.
	 */
	private boolean isMIUI() {
		String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
		String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
		String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
		boolean isMIUI = false;

		Properties mProperties = new Properties();
		try (FileInputStream fileInputStream = new FileInputStream(new File(
					Environment.getRootDirectory(), "build.prop"))) {
			mProperties.load(fileInputStream);
		} catch (IOException e) {
			return false;
		}

		String MIUI_VERSION_CODE = mProperties.getProperty(KEY_MIUI_VERSION_CODE, null);
		String MIUI_VERSION_NAME = mProperties.getProperty(KEY_MIUI_VERSION_NAME, null);
		String MIUI_INTERNAL_STORAGE = mProperties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null);

		if ((MIUI_VERSION_CODE != null) || (MIUI_VERSION_NAME != null) || (MIUI_INTERNAL_STORAGE != null)) {
			isMIUI = true;
		}

		return isMIUI;
	}

	private void initNotification(Context context) {
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Builds a throwaway notification titled TITLE, inflates its content view and reads the
	 * title's text color, first via android.R.id.title and otherwise by walking every view for a
	 * TextView showing TITLE; if none matches, the previous mTitleColor is returned.
	 */
	private int getNotificationColor(Context context) {
		NotificationCompat.Builder builer = new NotificationCompat.Builder(context);
		builer.setContentTitle("TITLE");
		Notification notification = builer.build();
		ViewGroup mViewGroup = (ViewGroup) notification.contentView.apply(context, new FrameLayout(context));

		TextView mTextView = (TextView) mViewGroup.findViewById(android.R.id.title);
		if (mTextView != null) {
			mTitleColor = mTextView.getCurrentTextColor();
		} else {
			interatorView(mViewGroup, new Filter() {
				@Override
				public void filter(View child) {
					if (child instanceof TextView) {
						TextView textView = (TextView) child;
						CharSequence text = textView.getText();
						if ("TITLE".equals(text.toString())) {
							mTitleColor = textView.getCurrentTextColor();
						}
					}
				}
			});
		}
		return mTitleColor;
	}

	/**
	 * Forces both colors opaque so alpha is ignored, then compares RGB Euclidean distance with
	 * 180; e.g. black against (128,128,128) gives about 221.7, not similar, while black against
	 * (100,100,100) gives about 173.2, similar.
	 */
	private boolean isColorSimilar(int baseColor, int color) {
		int simpleBaseColor = baseColor | 0xff000000;
		int simpleColor = color | 0xff000000;
		int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
		int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
		int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
		double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen
				+ baseBlue * baseBlue);
		if (value < 180.0) {
			return true;
		}
		return false;
	}

	private boolean isDarkNotificationBar(Context context) {
		// A title color far from black implies light title text, taken to mean a dark bar.
		return !isColorSimilar(Color.BLACK, getNotificationColor(context));
	}

	/**
	 * Depth-first pre-order walk: the filter sees each view before its children.
	 */
	private void interatorView(View vParent, Filter filter) {
		if (vParent == null || filter == null)
			return;
		filter.filter(vParent);
		if (vParent instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) vParent;
			for (int nIndex = 0; nIndex < vp.getChildCount(); nIndex++) {
				View v = vp.getChildAt(nIndex);
				interatorView(v, filter);
			}
		}
	}

	private interface Filter {
		public void filter(View view);
	}

	/**
	 * Bound to the main looper so toasts and notification updates run on the UI thread; for
	 * MSG_GET_BITMAP, arg1 is the notification id and obj the bitmap, and the notification is
	 * reposted only when a bitmap arrived.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW_TOAST:
					Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;
				case MSG_GET_BITMAP:
					int notificationId = msg.arg1;
					Bitmap bitmap = (Bitmap) msg.obj;
					Notification notification = mNotificationMap.get(notificationId);
					mNotificationMap.remove(notificationId);

					if (bitmap == null) {
						notification.largeIcon = null;
					} else {
						notification.largeIcon = bitmap;
						mNotificationManager.notify(notificationId, notification);
					}

					break;
			}
		}
	};

	/**
	 * Blocking network download that must not run on the main thread; returns null on IOException
	 * or when the stream is not a decodable image.
	 */
	public static Bitmap getBitmapFromURL(String imgUrl) {
		URL url;
		Bitmap bitmap = null;
		try {
			url = new URL(imgUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			try (InputStream input = connection.getInputStream()) {
				bitmap = BitmapFactory.decodeStream(input);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public void test(Context context) {
		// Sends a sample JumpNotice with noticeType 4 and actionType 0 through the same intent and
		// notification path that real pushes use.
		JumpNotice notice = new JumpNotice();
		notice.setTitle("HotFix消息");
		notice.setContent("该方法主要做些必要的初始化工作以及如果本地有补丁的话会加载补丁, 但不会自动请求补丁。");
		notice.setActionType(0);

		receiverNotice(context, 4, JSON.toJSONString(notice));
	}
}
