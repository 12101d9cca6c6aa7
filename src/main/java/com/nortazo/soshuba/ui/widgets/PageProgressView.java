/*
 * Overlays a page with a loading, failure or custom-message state, built from one inflated layout
 * holding a spinner and a text. setView records the state, shows the view and toggles the spinner,
 * while the success state and hiddenView hide it. On failure, clicking the view calls the
 * registered listener's onRefresh so the page can reload.
 */
package com.nortazo.soshuba.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;

/**
 * <b>功能描述：</b>初始化加载显示View<br />
 * <p>加载成功
 * 等后续加载完成时隐藏View
 * <p>加载失败时，调用loadError()方法，并添加<code>setOnLoadingViewListener()</code>监听器，
 * 在该监听器中重新加载<br><br>
 * <p>加载无内容时，调用loadNoData()方法<br>
 */
public class PageProgressView extends LinearLayout{
	
	/** 加载  */
	public static final int VIEW_TYPE_LOADING = 0;
	
	/** 加载成功 */
	public static final int VIEW_TYPE_LOAD_SUC = 1;
	
	/** 加载失败 */
	public static final int VIEW_TYPE_LOAD_FAIL = 2;
	
	/** 自定义数据内容显示 */
	public static final int VIEW_TYPE_CUSTOM_DATA = 3;
	
	private ProgressBarCircularIndeterminate mProgressBar = null;
	/** 加载信息提示 */
	private TextView mProgressMsgTxt = null;
	
	/** 当前显示View类型 */
	private int mCurrentType = VIEW_TYPE_LOADING;
	
	/**
	 * Set through setOnLoadingViewListener; while null, refresh clicks do nothing.
	 */
	private OnPageProgressViewListener mOnLoadingViewListener = null;
	
	/** 加载失败时的点击监听器 */
	private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			if(mOnLoadingViewListener != null){
				mOnLoadingViewListener.onRefresh();
			}
		}
	};
	
	public PageProgressView(Context context) {
		super(context);
		
		init();
	}

	public PageProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public PageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.layout_page_progress_view, null);
		
		mProgressBar = (ProgressBarCircularIndeterminate) contentView.findViewById(R.id.pb_loading_view_loading);
		mProgressMsgTxt = (TextView) contentView.findViewById(R.id.tv_progress_msg);
		
		//为保证该组件为最上层，需添加空监听
		contentView.setOnClickListener(null);
		
		// The inflated layout fills this view, and the whole view starts hidden until setView is
		// called.
		addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
	}
	
	/** 加载异常 */
	public void loadError(SoshubaErrorInfo errorInfo) {
		// errorInfo must not be null; a network error code swaps its message for the shared
		// network tip string.
		String msg = errorInfo.getErrorMsg();
		if(errorInfo.getErrorCode() == SoshubaExceptionCode.networkError.getErrorCode()){
			msg = getContext().getString(R.string.common_network_error_tip);
		}
		
		setView(VIEW_TYPE_LOAD_FAIL, msg);
	}
	
	/** 没有数据时显示 */
	public void loadNoData(String text){
		setView(VIEW_TYPE_CUSTOM_DATA, text);
	}
	
	/**
	 * 设置View显示类型
	 * @param type 
	 * <li>{@link #VIEW_TYPE_LOADING 加载中}
	 * <li>{@link #VIEW_TYPE_LOAD_FAIL 加载失败}
	 * <li>{@link #VIEW_TYPE_CUSTOM_DATA}
	 * @param text 显示文字，若设置为null则默认
	 */
	public void setView(int type, String text){
		// The type is stored and the view shown before the switch, so an unknown type leaves the
		// view visible with its previous spinner and text.
		mCurrentType = type;
		setVisibility(View.VISIBLE);

		switch(type){
			case VIEW_TYPE_LOADING:
				initLoadingView(text);
				break;
			case VIEW_TYPE_LOAD_SUC:
				// For success the view is shown and then hidden at once, so getViewType reports
				// VIEW_TYPE_LOAD_SUC while nothing is visible.
				initLoadSucView(text);
				break;
			case VIEW_TYPE_LOAD_FAIL:
				initLoadFailView(text);
				break;
			case VIEW_TYPE_CUSTOM_DATA:
				initLoadCustomDataView(text);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 加载成功隐藏该View
	 */
	public void hiddenView(){
		// Only visibility changes; mCurrentType keeps its last value, so getViewType can still
		// report loading or failure after this call.
		setVisibility(View.GONE);
	}
	
	/** 初始化 加载中View */
	private void initLoadingView(String text){
		mProgressBar.setVisibility(View.VISIBLE);
		
		// Null or empty text keeps whatever message the text view last showed.
		if(!TextUtils.isEmpty(text)){
			mProgressMsgTxt.setText(text);
		}
	}
	
	/** 初始化 加载失败View */
	private void initLoadFailView(String text){
		mProgressBar.setVisibility(View.GONE);
		
		if(!TextUtils.isEmpty(text)){
			mProgressMsgTxt.setText(text);
		}
		
		if(mOnClickListener != null){
			// The click listener is attached to this outer view and stays attached after later
			// state changes.
			setOnClickListener(mOnClickListener);
		}
	}
	
	/** 初始化 加载成功View */
	private void initLoadSucView(String text){
		hiddenView();
	}
	
	/** 初始化 自定义数据界面 */
	private void initLoadCustomDataView(String text){
		// Like the failure state but without a click listener: the spinner is hidden and only the
		// message shows.
		mProgressBar.setVisibility(View.GONE);
		
		if(!TextUtils.isEmpty(text)){
			mProgressMsgTxt.setText(text);
		}
	}
	
	/**
	 * 设置Loading点击事件监听器
	 * @param onLoadingViewListener OnPageProgressViewListener
	 */
	public void setOnLoadingViewListener(OnPageProgressViewListener onLoadingViewListener){
		this.mOnLoadingViewListener = onLoadingViewListener;
	}
	
	/**
	 * 获取当前View类型
	 * @return 当前View类型
	 * <li>{@link #VIEW_TYPE_LOADING}
	 * <li>{@link #VIEW_TYPE_LOAD_FAIL}
	 * <li>{@link #VIEW_TYPE_CUSTOM_DATA}
	 * <li>{@link #VIEW_TYPE_LOAD_SUC}
	 */
	public int getViewType(){
		return mCurrentType;
	}

}
