package com.nortazo.soshuba.ui.widgets;

/**
 * <b>功能描述：</b>LoadingView 事件监听器<br />
 */
public abstract class OnPageProgressViewListener {
	
	/**
	 * 点击刷新按钮时触发
	 */
	public abstract void onRefresh();
	
	/**
	 * 关闭LoadingView时的回调方法
	 */
	public void onDismiss(){};
	
}
