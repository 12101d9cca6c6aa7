/*
 * Shows short or long toasts from string resources, raw strings, spanned text or error objects.
 * Every public overload narrows its input to a Spanned and funnels into one private method, which
 * drops the message off the UI thread and otherwise shows it through a single reused Toast with a
 * custom layout. Error objects carrying the network error code show a fixed network tip instead of
 * their own message.
 */
package com.nortazo.soshuba.ui.utils;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.common.BaseApplication;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;

/**
 * <b>功能描述：</b>吐司工具类<br />
 * 自定义系统吐司的样式和显示位置，另外提供一个统一的接口，方便更改
 */
public class ToastUtil {
	
	private static final String TAG = ToastUtil.class.getSimpleName();
	
	/** 自定义吐司 */
	private static Toast mToast = null;
	
	/**
	 * 吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msgResId 消息提示标识
	 */
	public static void showToast(Context context, int msgResId){
		// Resource id 0 or a null context shows nothing.
		if(msgResId != 0 && context != null){
			showToast(context, context.getString(msgResId));
		}
	}
	
	/**
	 * 统一处理异常对象
	 * @param context 调用Toast的上下文对象 
	 * @param appException 异常对象
	 */
	public static void showToast(Context context, SoshubaErrorInfo appException){
		// appException must not be null, as it is read before any check; with a null context the
		// original message is kept, even for network errors.
		String msg = appException.getErrorMsg();
		if(context != null && appException.getErrorCode() == SoshubaExceptionCode.networkError.getErrorCode()){
			msg = context.getString(R.string.common_network_error_tip);
		}
		
		showToast(context, msg);
	}
	
	/**
	 * 吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msg 消息提示
	 */
	public static void showToast(Context context, String msg){
		// Empty or null text shows nothing; the text is parsed as HTML, so tags in it become
		// formatting and a literal '<' must be escaped.
		if(!TextUtils.isEmpty(msg)){
			Spanned spanned = Html.fromHtml(msg);
			
			showToast(context, spanned, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msgSpanned 消息提示
	 */
	public static void showToast(Context context, Spanned msgSpanned){
		showToast(context, msgSpanned, Toast.LENGTH_SHORT);
	}

	/**
	 * 较长时间的吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msgResId 消息提示标识
	 */
	public static void showToastLongTime(Context context, int msgResId){
		if(msgResId != 0 && context != null){
			showToastLongTime(context, context.getString(msgResId));
		}
	}
	
	/**
	 * 统一处理异常对象，显示时间较长
	 * @param context 调用Toast的上下文对象
	 * @param appException 异常对象
	 */
	public static void showToastLongTime(Context context, SoshubaErrorInfo appException){
		String msg = appException.getErrorMsg();
		if(context != null && appException.getErrorCode() == SoshubaExceptionCode.networkError.getErrorCode()){
			msg = context.getString(R.string.common_network_error_tip);
		}
		
		showToastLongTime(context, msg);
	}
	

	/**
	 * 较长时间的吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msg 消息提示
	 */
	public static void showToastLongTime(Context context, String msg){
		if(!TextUtils.isEmpty(msg)){
			Spanned spanned = Html.fromHtml(msg);
			
			showToast(context, spanned, Toast.LENGTH_LONG);
		}
	}
	
	/**
	 * 较长时间的吐司消息提示
	 * @param context 调用Toast的上下文对象
	 * @param msgSpanned 消息提示
	 */
	public static void showToastLongTime(Context context, Spanned msgSpanned){
		showToast(context, msgSpanned, Toast.LENGTH_LONG);
	}
	
	/**
	 * Every overload ends here; the context argument plays no part in display, which uses the
	 * application instance instead.
	 */
	private static void showToast(Context context, Spanned msgSpanned, int duration){
		/**
		 * 只在UI线程中显示吐司，非UI线程仅记录日志
		 * */
		boolean runOnUI = isRunOnUiThread();
		
		if(runOnUI == true){
			showMsg(msgSpanned, duration);
		}else{
			LogUtil.e(TAG, "非UI线程操作");
		}
	}
	
	/**
	 * 判断当前线程是否是Ui线程
	 * @return true 是Ui线程、false 不是UI线程
	 */
	private static boolean isRunOnUiThread(){
		return (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId());
	}
	
	private static void showMsg(Spanned msgSpanned, int duration){
		// If the application instance or the text is null, nothing is shown.
		Context context = BaseApplication.getInstance();
		
		if(context != null && msgSpanned != null){
			int screenHeight = PackageUtil.getScreenHeight(context);
			
			// One Toast is created lazily and reused, so each call overwrites the view, text and
			// duration held by that one object.
			if(mToast == null){
				mToast = new Toast(context);
			}
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh hint layout is inflated on every call and replaces the toast's view.
			View convertView = inflater.inflate(R.layout.layout_hint, null);
			
			TextView msgTxv = (TextView) convertView.findViewById(R.id.tv_hint_msg);
			msgTxv.setText(msgSpanned);
			
			mToast.setView(convertView);
			// The offset is a sixth of the screen height above the bottom; on a 1920-pixel screen
			// the toast sits 320 pixels up.
			mToast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, screenHeight/6);
			mToast.setDuration(duration);
			mToast.show();
		}
	}

}
