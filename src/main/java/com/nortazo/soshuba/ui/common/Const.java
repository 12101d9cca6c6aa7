package com.nortazo.soshuba.ui.common;

/**
 * <b>功能描述：</b>常用的一些不能被更改的常量<br />
 */
public class Const {
	
	/*****意图扩展*****/
	
	/** 搜索id */
	public static final String INTENT_EXTRA_SEARCH_ID = "searchId";
	/** 匹配类型 */
	public static final String INTENT_EXTRA_BOOK_TYPE = "bookType";
	/** 书籍Id */
	public static final String INTENT_EXTRA_BOOK_ID = "bookId";
	/** 书籍 */
	public static final String INTENT_EXTRA_BOOK = "book";
}
