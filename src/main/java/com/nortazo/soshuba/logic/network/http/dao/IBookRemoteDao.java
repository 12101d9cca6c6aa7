package com.nortazo.soshuba.logic.network.http.dao;

import android.content.Context;

import com.nortazo.soshuba.logic.business.book.BookCallable;

/**
 * book网络接口
 */
public interface IBookRemoteDao {
    /**
     * 根据ISBN查询书籍
     * 
     * @param context
     * @param isbn
     * @param callable
     */
    public void getBooksByIsbn(Context context, String isbn, BookCallable callable);

    /**
     * 根据关键词查询书籍列表
     * 
     * @param context
     * @param keyword
     * @param callable
     */
    public void searchBooks(Context context, String keyword, int page, int pageSize, BookCallable callable);

    /**
     * 获取推荐书籍
     * 
     * @param context
     * @param page
     * @param pageSize
     * @param callable
     */
    public void getRecommendBooks(Context context, int page, int pageSize, BookCallable callable);

    /**
     * 获取最新书籍
     * 
     * @param context
     * @param page
     * @param pageSize
     * @param callable
     */
    public void getNewBooks(Context context, int page, int pageSize, BookCallable callable);

    /**
     * 获取书籍详情
     * 
     * @param context
     * @param bookId
     * @param callable
     */
    public void getBookDetail(Context context, long bookId, Long searchId, BookCallable callable);

    /**
     * 获取网络小说详情
     * 
     * @param context
     * @param novelId
     * @param callable
     */
    public void getNetNovelDetail(Context context, long novelId, Long searchId, BookCallable callable);

    /**
     * 获取网络小说章目录列表
     * 
     * @param context
     * @param callable
     */
    public void getNetNovelCat(Context context, long novelId, BookCallable callable);

    /**
     * 获取网络小说章目录详情
     * 
     * @param context
     * @param catId
     * @param callable
     */
    public void getNetNovelCatDetail(Context context, String catId, BookCallable callable);

    /**
     * 预定或购买书籍、网络小说
     * 
     * @param context
     * @param priceId
     * @param searchId
     * @param callable
     */
    public void orderBook(Context context, long priceId, Long searchId, BookCallable callable);

}
