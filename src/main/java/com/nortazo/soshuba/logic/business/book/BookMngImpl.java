package com.nortazo.soshuba.logic.business.book;

import android.content.Context;

import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.soshuba.logic.network.http.dao.impl.BookRemoteDaoImpl;

/**
 * Each method only forwards to the shared BookRemoteDaoImpl, and results arrive through the
 * callback.
 */
public class BookMngImpl implements IBookMng {

	@Override
	public void getBooksByIsbnRequest(Context ctx, String isbn,
			BookCallable callback) {
		SingletonFactory
				.getInstance(BookRemoteDaoImpl.class)
				.getBooksByIsbn(ctx, isbn, callback);
	}

	/**
	 * Names differ from IBookMng: the interface's page argument arrives here as size and row as
	 * page, passed on in that order.
	 */
	@Override
	public void searchBooks(Context ctx, String read, int size, int page,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).searchBooks(ctx,
				read, size, page, callback);
	}

	/**
	 * As in searchBooks, the interface's page and row arrive as size and page, forwarded in the
	 * same positions.
	 */
	@Override
	public void getRecommendBooks(Context ctx, int size, int page,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class)
				.getRecommendBooks(ctx, size, page, callback);
	}

	@Override
	public void getNewBooks(Context ctx, int size, int page,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNewBooks(ctx,
				size, page, callback);
	}

	/**
	 * orglibId is a boxed Long and is passed through as given, including null.
	 */
	@Override
	public void getBookDetail(Context ctx, long bookId, Long orglibId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getBookDetail(ctx,
				bookId, orglibId, callback);
	}

	@Override
	public void getNetNovelDetail(Context ctx, long bookId, Long orglibId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelDetail(
				ctx, bookId, orglibId, callback);
	}
	
	@Override
	public void getNetNovelCat(Context ctx, long bookId, BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelCat(
				ctx, bookId, callback);
	}
	
	@Override
	public void getNetNovelCatDetail(Context ctx, String nid, BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).getNetNovelCatDetail(
				ctx, nid, callback);
	}

	/**
	 * bookId is a boxed Long and is forwarded unchanged, null included.
	 */
	@Override
	public void orderBook(Context ctx, long orderPriceId, Long bookId,
			BookCallable callback) {
		SingletonFactory.getInstance(BookRemoteDaoImpl.class).orderBook(ctx,
				orderPriceId, bookId, callback);
	}

}
