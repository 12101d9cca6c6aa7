/*
 * Implements the book business interface by passing each request, with its context, arguments and
 * callback, straight to BookRemoteDaoImpl. No method returns a value, so results reach the caller
 * only through the BookCallable.
 */
package com.nortazo.soshuba.logic.business.book;

import android.content.Context;

import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.soshuba.logic.network.http.dao.impl.BookRemoteDaoImpl;

public class BookMngImpl implements IBookMng {

	@Override
	public void getBooksByIsbnRequest(Context ctx, String isbn,
			BookCallable callback) {
		// The DAO is looked up from SingletonFactory on every call, not kept in a field, so this
		// class holds no state.
		SingletonFactory
				.getInstance(BookRemoteDaoImpl.class)
				.getBooksByIsbn(ctx, isbn, callback);
	}

	@Override
	public void searchBooks(Context ctx, String key, int page, int row,
			BookCallable callback) {
		// page and row go through without range checks; zero or negative values are left to the
		// DAO.
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).searchBooks(ctx,
				key, page, row, callback);
	}

	@Override
	public void getRecommendBooks(Context ctx, int page, int row,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class)
				.getRecommendBooks(ctx, page, row, callback);
	}

	@Override
	public void getNewBooks(Context ctx, int page, int row,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNewBooks(ctx,
				page, row, callback);
	}

	/**
	 * searchId is a boxed Long and is passed through as given, including null.
	 */
	@Override
	public void getBookDetail(Context ctx, long bookId, Long searchId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getBookDetail(ctx,
				bookId, searchId, callback);
	}

	@Override
	public void getNetNovelDetail(Context ctx, long bookId, Long searchId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelDetail(
				ctx, bookId, searchId, callback);
	}
	
	/**
	 * Unlike the detail requests, the chapter list takes no searchId.
	 */
	@Override
	public void getNetNovelCat(Context ctx, long bookId, BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelCat(
				ctx, bookId, callback);
	}
	
	/**
	 * Chapter detail is keyed by the string nid, not by a numeric id, and nid is passed on
	 * unchecked.
	 */
	@Override
	public void getNetNovelCatDetail(Context ctx, String nid, BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelCatDetail(
				ctx, nid, callback);
	}

	/**
	 * searchId is a boxed Long and is forwarded unchanged, null included.
	 */
	@Override
	public void orderBook(Context ctx, long orderPriceId, Long searchId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).orderBook(ctx,
				orderPriceId, searchId, callback);
	}

}
