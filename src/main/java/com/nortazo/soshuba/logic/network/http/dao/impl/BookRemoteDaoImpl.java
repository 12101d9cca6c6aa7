/*
 * Turns book lookups, searches, lists, detail pages and orders into requests to RestApi endpoints,
 * sent through the inherited request method, and converts each parsed response into business
 * objects for a BookCallable. Each request method fills a request object, then in onSuccess maps
 * response items to BookBO, BookDetailBO or NetNovelDetailBO and calls the matching callable
 * method, while onFailed forwards the error code and message to checkErrorCode. In the search, new
 * and recommend lists, items are split by a numeric bookType, where 1 is a paper book and 2 a net
 * novel, and net novel scores are halved. getRecommendBooks also keeps page 1 in SoshubaCache, so
 * its callable can be answered from the cache before the network replies. A null callable is
 * accepted, and its results are then dropped.
 */
package com.nortazo.soshuba.logic.network.http.dao.impl;

import android.content.Context;

import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.cache.SoshubaCache;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.model.BookDetailBO;
import com.nortazo.soshuba.logic.model.BookPriceBO;
import com.nortazo.soshuba.logic.model.BookReviewBO;
import com.nortazo.soshuba.logic.model.NetNovelDetailBO;
import com.nortazo.soshuba.logic.network.http.RestApi;
import com.nortazo.soshuba.logic.network.http.dao.BaseRemoteDao;
import com.nortazo.soshuba.logic.network.http.dao.IBookRemoteDao;
import com.nortazo.soshuba.logic.network.http.model.BookItem;
import com.nortazo.soshuba.logic.network.http.model.BookPriceItem;
import com.nortazo.soshuba.logic.network.http.model.BookReviewItem;
import com.nortazo.soshuba.logic.network.http.model.request.GetBookDetailReq;
import com.nortazo.soshuba.logic.network.http.model.request.GetBooksByIsbnReq;
import com.nortazo.soshuba.logic.network.http.model.request.OrderBookReq;
import com.nortazo.soshuba.logic.network.http.model.request.PageReq;
import com.nortazo.soshuba.logic.network.http.model.request.SearchBooksReq;
import com.nortazo.soshuba.logic.network.http.model.response.GetBookDetailRsp;
import com.nortazo.soshuba.logic.network.http.model.response.GetBookListRsp;
import com.nortazo.soshuba.logic.network.http.model.response.GetNetNovelDetailRsp;
import com.nortazo.soshuba.logic.network.http.model.response.OrderBookRsp;
import com.nortazo.soshuba.logic.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书模块网络请求
 * 
 */
public class BookRemoteDaoImpl extends BaseRemoteDao implements IBookRemoteDao {

	/**
	 * Looks up books by ISBN, and every item is marked PAPERBOOK whatever type the server sends
	 * for it.
	 */
	@Override
	public void getBooksByIsbn(final Context context, String isbn,
			final BookCallable callable) {
		GetBooksByIsbnReq req = new GetBooksByIsbnReq();
		req.setIsbn(isbn);
		// The reply is parsed into GetBookListRsp, and the outcome reaches this anonymous callback
		// through onFailed or onSuccess.
		request(context, RestApi.searchBookByIsbn, req, GetBookListRsp.class,
				new JsonRequestCallable<GetBookListRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						// Nothing is retried here; the server's code and message go to
						// checkErrorCode together with the caller's context.
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetBookListRsp responseInfo) {
						// The list starts empty, so a response with no items still reaches
						// getBooks as an empty list rather than null.
						List<BookBO> list = new ArrayList<BookBO>();
						if (responseInfo != null && responseInfo.getList() != null) {

							for (BookItem item : responseInfo.getList()) {
								BookBO bookBO = new BookBO();
								bookBO.setIsbn(item.getIsbn());
								bookBO.setTitle(item.getTitle());
								bookBO.setAuthor(item.getAuthor());
								bookBO.setBookId(item.getBookId());
								bookBO.setBookType(BookType.PAPERBOOK);
								bookBO.setContent(item.getContent());
								bookBO.setImgUrl(item.getImgUrl());
								bookBO.setMinPrice(item.getMinPrice());
								bookBO.setPrice(item.getPrice());
								// Score is a boxed value on the item; null maps to 0 so the BO
								// always receives a number.
								bookBO.setScore(item.getScore() == null ? 0 : item
										.getScore());
								list.add(bookBO);
							}
						}

						if (callable != null) {
							callable.getBooks(list,
									responseInfo.getSearchId());
						}

					}
				});
	}

	/**
	 * Keyword search, paged by pageNo and pageSize, whose results can mix paper books and net
	 * novels.
	 */
	@Override
	public void searchBooks(final Context context, String keyword,
			int pageNo, int pageSize, final BookCallable callable) {
		SearchBooksReq req = new SearchBooksReq();
		// The request type is set to 2 only while GlobalUtil.sState is positive; otherwise the
		// field is left as the request object starts.
		if(GlobalUtil.sState>0){
			req.setType(2);
		}
		req.setKeyword(keyword);
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);

		request(context, RestApi.searchBookByKey, req, GetBookListRsp.class,
				new JsonRequestCallable<GetBookListRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetBookListRsp responseInfo) {
						List<BookBO> list = new ArrayList<BookBO>();
						if (responseInfo != null && responseInfo.getList() != null) {

							for (BookItem item : responseInfo.getList()) {
								BookBO bookBO = new BookBO();
								bookBO.setTitle(item.getTitle());
								bookBO.setAuthor(item.getAuthor());
								bookBO.setBookId(item.getBookId());
								bookBO.setContent(item.getContent());
								bookBO.setImgUrl(item.getImgUrl());

								// Type 1 is a paper book and additionally carries price, minimum
								// price, ISBN and score as sent; the common fields above are set
								// for every type.
								if (item.getBookType() == 1) {
									bookBO.setBookType(BookType.PAPERBOOK);
									bookBO.setMinPrice(item.getMinPrice());
									bookBO.setPrice(item.getPrice());
									bookBO.setIsbn(item.getIsbn());
									bookBO.setScore(item.getScore() == null ? 0
											: item.getScore());
								} else if (item.getBookType() == 2) {
									// Net novel scores are halved, for example a server score of 8
									// becomes 4, while paper book scores pass unchanged.
									bookBO.setBookType(BookType.NETNOVEL);
									bookBO.setScore(item.getScore() == null ? 0
											: item.getScore()/2);
								}

								// Items whose type is neither 1 nor 2 are still added, with only
								// the common fields set and no book type, price, ISBN or score.
								list.add(bookBO);
							}
						}
						if (callable != null) {
							// A null searchId is passed on as 0 so the callable always receives a
							// number.
							callable.getBooks(list,responseInfo.getSearchId()==null?0:responseInfo.getSearchId());
						}
					}
				});
	}

	/**
	 * Recommended books list, the only method here that touches SoshubaCache; its item mapping
	 * lives in getBookBOs and is shared by the cached and network paths.
	 */
	@Override
	public void getRecommendBooks(final Context context, int pageNo,
			int pageSize, final BookCallable callable) {

		PageReq req = new PageReq();
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		
		// For page 1, any cached list from the last successful call is delivered at once, before
		// the request. The callable may therefore receive getBooks twice, first from the cache and
		// then from the network. The cache holds page 1 only.
		Object object=SoshubaCache.get(context.getApplicationContext()).getAsObject("mainBookList");
		// The cache is read for every page, but its value is used only when pageNo is 1.
		if(object!=null && pageNo == 1){
			// The cast holds because onSuccess below stores the whole GetBookListRsp under this
			// key.
			GetBookListRsp rsp= (GetBookListRsp) object;
			List<BookBO> list=getBookBOs(rsp);
			if(callable!=null){
				callable.getBooks(list, rsp.getSearchId()==null?0:rsp.getSearchId());
			}
		}

		request(context, RestApi.getRecommendBooks, req, GetBookListRsp.class,
				new JsonRequestCallable<GetBookListRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetBookListRsp responseInfo) {
						// Stores the raw response of page 1 under the same key read above. The two
						// keys must stay equal or the cached path never hits. The response is saved
						// before conversion, so a later call rebuilds the BO list from it.
						if (pageNo == 1) {
							SoshubaCache.get(context.getApplicationContext()).put("mainBookList", responseInfo);
						}
						
						// getBookBOs returns an empty list for a null response or list, so
						// getBooks still receives a list.
						List<BookBO> list=getBookBOs(responseInfo);
						if (callable != null) {
							callable.getBooks(list, responseInfo.getSearchId()==null?0:responseInfo.getSearchId());
						}

					}
				});
	}

	/**
	 * Newest books, paged; items are mapped the same way as in searchBooks and getBookBOs, and
	 * nothing is cached.
	 */
	@Override
	public void getNewBooks(final Context context, int pageNo, int pageSize,
			final BookCallable callable) {

		PageReq req = new PageReq();
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);

		request(context, RestApi.getNewBooks, req, GetBookListRsp.class,
				new JsonRequestCallable<GetBookListRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetBookListRsp responseInfo) {
						List<BookBO> list = new ArrayList<BookBO>();
						if (responseInfo != null && responseInfo.getList() != null) {

							for (BookItem item : responseInfo.getList()) {
								BookBO bookBO = new BookBO();
								bookBO.setTitle(item.getTitle());
								bookBO.setAuthor(item.getAuthor());
								bookBO.setBookId(item.getBookId());
								bookBO.setContent(item.getContent());
								bookBO.setImgUrl(item.getImgUrl());

								if (item.getBookType() == 1) {
									bookBO.setBookType(BookType.PAPERBOOK);
									bookBO.setMinPrice(item.getMinPrice());
									bookBO.setPrice(item.getPrice());
									bookBO.setIsbn(item.getIsbn());
									bookBO.setScore(item.getScore() == null ? 0
											: item.getScore());
								} else if (item.getBookType() == 2) {
									bookBO.setBookType(BookType.NETNOVEL);
									bookBO.setScore(item.getScore() == null ? 0
											: item.getScore()/2);
								}

								list.add(bookBO);
							}
						}
						if (callable != null) {
							callable.getBooks(list, responseInfo.getSearchId()==null?0:responseInfo.getSearchId());
						}
					}
				});
	}

	/**
	 * Paper-book detail, sent with the device ID as session ID plus the bookId and the searchId of
	 * the list it came from, which may be null.
	 */
	@Override
	public void getBookDetail(final Context context, long bookId,
			Long searchId, final BookCallable callable) {
		GetBookDetailReq req = new GetBookDetailReq();
		req.setSessionId(PackageUtil.getDeviceId(context));
		req.setBookId(bookId);
		req.setSearchId(searchId);

		request(context, RestApi.getBookDetail, req, GetBookDetailRsp.class,
				new JsonRequestCallable<GetBookDetailRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetBookDetailRsp responseInfo) {

						// The three lists start empty and are handed to the detail object before
						// the loops below fill them, so the detail gets lists rather than null
						// even when the response omits them.
						List<BookPriceBO> bookPriceBOs = new ArrayList<BookPriceBO>();
						List<BookReviewBO> bookReviewBOs = new ArrayList<BookReviewBO>();
						List<BookBO> bookBOs = new ArrayList<BookBO>();

						BookDetailBO bookDetailBO = new BookDetailBO();
						bookDetailBO.setAuthor(responseInfo.getAuthor());
						bookDetailBO.setCharNum(responseInfo.getCharNum());
						bookDetailBO.setDetailUrl(responseInfo
								.getDetailUrl());
						bookDetailBO.setEdition(responseInfo.getEdition());
						bookDetailBO.setId(responseInfo.getId());
						bookDetailBO.setImgUrl(responseInfo.getImgUrl());
						bookDetailBO.setIsbn(responseInfo.getIsbn());
						bookDetailBO.setMinPrice(responseInfo.getMinPrice());
						bookDetailBO.setName(responseInfo.getName());
						bookDetailBO.setPrice(responseInfo.getPrice());
						bookDetailBO.setPriceList(bookPriceBOs);
						bookDetailBO.setPrintedDate(responseInfo
								.getPrintedDate());
						bookDetailBO.setPublishDate(responseInfo
								.getPublishDate());
						bookDetailBO.setPublisher(responseInfo.getPublisher());
						bookDetailBO.setRecomBookList(bookBOs);
						bookDetailBO.setReviewList(bookReviewBOs);
						bookDetailBO.setScore(responseInfo.getScore());

						if (responseInfo.getPriceList() != null) {
							// Each price entry keeps its bookstore name and image, its id and its
							// price.
							for (BookPriceItem item : responseInfo.getPriceList()) {
								BookPriceBO bookPriceBO = new BookPriceBO();
								bookPriceBO.setBookstoreImgUrl(item.getBookstoreImgUrl());
								bookPriceBO.setBookstoreName(item
										.getBookstoreName());
								bookPriceBO.setId(item.getId());
								bookPriceBO.setPrice(item.getPrice());
								bookPriceBOs.add(bookPriceBO);
							}
						}

						// Recommended books inside a detail are all marked PAPERBOOK, and their
						// score is copied as sent, with no null default and no halving.
						if (responseInfo.getRecomBookList() != null) {
							for (BookItem item : responseInfo.getRecomBookList()) {
								BookBO bookBO = new BookBO();
								bookBO.setPrice(item.getPrice());
								bookBO.setScore(item.getScore());
								bookBO.setAuthor(item.getAuthor());
								bookBO.setBookId(item.getBookId());
								bookBO.setBookType(BookType.PAPERBOOK);
								bookBO.setContent(item.getContent());
								bookBO.setImgUrl(item.getImgUrl());
								bookBO.setIsbn(item.getIsbn());
								bookBO.setMinPrice(item.getMinPrice());
								bookBO.setTitle(item.getTitle());
								bookBOs.add(bookBO);
							}

						}

						if (responseInfo.getReviewList() != null) {
							// Each review keeps its content, id, score and user name.
							for (BookReviewItem item : responseInfo
									.getReviewList()) {
								BookReviewBO bookReviewBO = new BookReviewBO();
								bookReviewBO.setContent(item
										.getContent());
								bookReviewBO.setId(item.getId());
								bookReviewBO.setScore(item.getScore());
								bookReviewBO
										.setUserName(item.getUserName());
								bookReviewBOs.add(bookReviewBO);
							}
						}

						if (callable != null) {
							callable.getBookDetail(bookDetailBO);
						}

					}
				});
	}

	/**
	 * Net novel detail, sent with the same GetBookDetailReq fields as getBookDetail but to its own
	 * endpoint and parsed into GetNetNovelDetailRsp.
	 */
	@Override
	public void getNetNovelDetail(final Context context, long bookId,
			Long searchId, final BookCallable callable) {
		GetBookDetailReq req = new GetBookDetailReq();
		req.setSessionId(PackageUtil.getDeviceId(context));
		req.setBookId(bookId);
		req.setSearchId(searchId);

		request(context, RestApi.getNetNovelDetail, req,
				GetNetNovelDetailRsp.class,
				new JsonRequestCallable<GetNetNovelDetailRsp>() {
					@Override
					public void onFailed(int errorCode, String errorMsg) {
						if (callable != null) {
							callable.checkErrorCode(context, errorCode,
									errorMsg);
						}
					}

					@Override
					public void onSuccess(GetNetNovelDetailRsp responseInfo) {
						// Id, score, author, category, character count, description, image and
						// name are copied straight from the response.
						NetNovelDetailBO netNovelDetailBO = new NetNovelDetailBO();
						netNovelDetailBO.setId(responseInfo.getId());
						netNovelDetailBO.setScore(responseInfo.getScore());
						netNovelDetailBO.setAuthor(responseInfo.getAuthor());
						netNovelDetailBO.setCategory(responseInfo.getCategory());
						netNovelDetailBO.setCharNum(responseInfo.getCharNum());
						netNovelDetailBO.setDesc(responseInfo.getDesc());
						netNovelDetailBO.setImgUrl(responseInfo.getImgUrl());
						netNovelDetailBO.setName(responseInfo.getName());
						if (callable != null) {
							callable.getNetNovelDetail(netNovelDetailBO);
						}
					}
				});
	}

	@Override
	public void getNetNovelCat(Context context, long bookId,
			BookCallable callable) {
		
	}

	@Override
	public void getNetNovelCatDetail(Context context, String url,
			BookCallable callable) {
		
	}

	/**
	 * Places an order for the price entry given by priceId, with the device ID as session ID and
	 * the searchId passed on as given.
	 */
	@Override
	public void orderBook(final Context context, long priceId, Long searchId,
			final BookCallable callable) {
		OrderBookReq req=new OrderBookReq();
		req.setSessionId(PackageUtil.getDeviceId(context));
		req.setPriceId(priceId);
		req.setSearchId(searchId);
		
		request(context, RestApi.orderBook, req, OrderBookRsp.class, new JsonRequestCallable<OrderBookRsp>(){

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				 if (callable != null) {
                     callable.checkErrorCode(context, errorCode, errorMsg);
                 }
			}

			@Override
			public void onSuccess(OrderBookRsp responseInfo) {
				if (callable != null) {
                    // Only the URL from the order response reaches the callable.
                    callable.orderBook(responseInfo.getUrl());
                }
			}
			
		});
	}
	
	
	/**
	 * Converts a list response into BOs for getRecommendBooks. Type 1 items get price, minimum
	 * price, ISBN and score, type 2 items get a halved score (8 becomes 4), and null scores become
	 * 0.
	 */
	private List<BookBO> getBookBOs(GetBookListRsp responseInfo){
		List<BookBO> list = new ArrayList<BookBO>();
		if (responseInfo != null && responseInfo.getList() != null) {

			for (BookItem item : responseInfo.getList()) {
				BookBO bookBO = new BookBO();
				bookBO.setTitle(item.getTitle());
				bookBO.setAuthor(item.getAuthor());
				bookBO.setBookId(item.getBookId());
				bookBO.setContent(item.getContent());
				bookBO.setImgUrl(item.getImgUrl());

				if (item.getBookType() == 1) {
					bookBO.setBookType(BookType.PAPERBOOK);
					bookBO.setMinPrice(item.getMinPrice());
					bookBO.setPrice(item.getPrice());
					bookBO.setIsbn(item.getIsbn());
					bookBO.setScore(item.getScore() == null ? 0
							: item.getScore());
				} else if (item.getBookType() == 2) {
					bookBO.setBookType(BookType.NETNOVEL);
					bookBO.setScore(item.getScore() == null ? 0
							: item.getScore()/2);
				}

				list.add(bookBO);
			}
		}
		return list;
	}
}
