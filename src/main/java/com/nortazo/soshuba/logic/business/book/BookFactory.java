/*
 * Gives callers the book business interface, typed as IBookMng and not as its implementation.
 */
package com.nortazo.soshuba.logic.business.book;

import com.nortazo.app.singletonfactory.SingletonFactory;

public class BookFactory {
	/**
	 * Returns the shared BookMngImpl.
	 */
	public static IBookMng getBookManager() {
		return SingletonFactory.getInstance(BookMngImpl.class);
	}
}
