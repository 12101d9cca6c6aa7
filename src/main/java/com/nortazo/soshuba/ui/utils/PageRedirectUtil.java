package com.nortazo.soshuba.ui.utils;

import android.content.Context;
import android.content.Intent;

import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.ui.activities.BookDetailActivity;
import com.nortazo.soshuba.ui.activities.WebBrowserActivity;
import com.nortazo.soshuba.ui.common.Const;

/**
 * <b>功能描述：</b>页面跳转工具类<br />
 */
public class PageRedirectUtil {
	
	/**
	 * 跳转到普通网页
	 * @param context 上下文对象
	 * @param title 网页标题
	 * @param url 网页链接
	 */
	public static void redirectWebBrowserPage(Context context, String title, String url){
		// Without share data the share button is turned off.
		redirectWebBrowserPage(context, title, url, null, null, null, false);
	}
		
	/**
	 * 跳转到普通网页
	 * @param context 上下文对象
	 * @param title 网页标题
	 * @param url 网页链接
	 * @param shareTitle 分享的标题
	 * @param shareContent 分享的内容
	 * @param shareLogo 分享的图片
	 */
	public static void redirectWebBrowserPage(Context context, String title, String url,
			String shareTitle, String shareContent, String shareLogo){
		// Supplying share data always turns the share button on, even if every share value is
		// null.
		redirectWebBrowserPage(context, title, url, shareTitle, shareContent, shareLogo, true);
	}
		
	/**
	 * 跳转到普通网页
	 * @param context 上下文对象
	 * @param title 网页标题
	 * @param url 网页链接
	 * @param shareTitle 分享的标题
	 * @param shareContent 分享的内容
	 * @param shareLogo 分享的图片
	 * @param isShare 是否显示分享按钮
	 */
	public static void redirectWebBrowserPage(Context context, String title, String url,
			String shareTitle, String shareContent, String shareLogo, boolean isShare){
		Intent intent = new Intent();
		intent.setClass(context, WebBrowserActivity.class);
		// These extra keys are the contract with WebBrowserActivity, so renaming one here needs
		// the same change where that page reads it. Null share values are still put.
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("shareFlag", isShare);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("shareLogo", shareLogo);
		
		context.startActivity(intent);
	}

	/**
	 * 跳转到图书详情
	 * @param context 上下文对象
	 * @param bookBO 图书
	 * @param searchId 搜索Id
	 */
	public static void redirectBookDetailPage(Context context, BookBO bookBO, long searchId){
		Intent intent = new Intent(context, BookDetailActivity.class);
		intent.putExtra(Const.INTENT_EXTRA_BOOK, bookBO);
		intent.putExtra(Const.INTENT_EXTRA_SEARCH_ID, searchId);
		context.startActivity(intent);
	}

}
