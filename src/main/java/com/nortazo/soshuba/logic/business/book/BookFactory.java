package com.nortazo.soshuba.logic.business.book;

import com.nortazo.app.singletonfactory.SingletonFactory;

public class BookFactory {
	/**
	 * Returns the shared BookMngImpl, which serves every IBookMng call, not only ISBN lookups.
	 */
	public static IBookMng getBooksByIsbnManager() {
		return SingletonFactory.getInstance(BookMngImpl.class);
	}
}
