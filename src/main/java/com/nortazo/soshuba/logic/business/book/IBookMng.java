package com.nortazo.soshuba.logic.business.book;

import android.content.Context;

/**
 * @Title: 图书信息业务接口
 *
 */
public interface IBookMng {
	/**
	 * @Title: 根据ISBN请求查询图书
	 * @param ISBN
	 * @param callback
	 */
	public void getBooksByIsbnRequest(Context context,String ISBN, BookCallable callback);

	/**
	 * @Title: 根据关键字查询
	 * @param key
	 * @param page
	 * @param row
	 * @param callback
	 */
	public void searchBooks(Context context,String key, int page, int row, BookCallable callback);

	/**
	 * @Title: 获取推荐图书
	 * @param page
	 * @param row
	 * @param callback
	 */
	public void getRecommendBooks(Context context,int page, int row, BookCallable callback);

	/**
	 * @Title: 获取最新图书
	 * @param page
	 * @param row
	 * @param callback
	 */
	public void getNewBooks(Context context,int page, int row, BookCallable callback);

	/**
	 * @Title: 获取图书明细
	 * @param bookId
	 * @param searchId
	 * @param callback
	 */
	public void getBookDetail(Context context,long bookId, Long searchId, BookCallable callback);
	
	/**
	 * @Title: 获取网络小说明细
	 * @param bookId
	 * @param searchId
	 * @param callback
	 */
	public void getNetNovelDetail(Context context,long bookId, Long searchId, BookCallable callback);

	/**
	 * @Title: 获取网络小说章节列表
	 * @param bookId
	 * @param callback
	 */
	public void getNetNovelCat(Context context,long bookId, BookCallable callback);
	
	/**
	 * @Title: 获取网络小说章节详情
	 * @param nid
	 * @param callback
	 */
	public void getNetNovelCatDetail(Context context,String nid, BookCallable callback);
	
	/**
	 * @Title: 预定图书
	 * @param orderPriceId
	 * @param searchId
	 * @param callback
	 */
	public void orderBook(Context context,long orderPriceId, Long searchId, BookCallable callback);

}
