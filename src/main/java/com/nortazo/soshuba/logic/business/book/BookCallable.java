/*
 * Callback base for book requests. Each result hook is an empty method, so a subclass overrides
 * only the hook that matches the request it makes.
 */
package com.nortazo.soshuba.logic.business.book;

import com.nortazo.soshuba.logic.common.BaseCallable;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.model.BookDetailBO;
import com.nortazo.soshuba.logic.model.NetNovelDetailBO;

import java.util.List;

public abstract class BookCallable extends BaseCallable {
	/**
	 * searchId comes back next to the list so the caller can tie the results to a search.
	 */
	public void getBooks(List<BookBO> bookList, long searchId) {
	};

	public void getBookDetail(BookDetailBO bookDetail) {
	};

	public void getNetNovelDetail(NetNovelDetailBO netNovelDetail) {
	}

	public void orderBook(String url) {
	};
}
