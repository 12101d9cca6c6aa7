/*
 * Shows one row per bookstore price with the store name and price. Tapping a row waits for its
 * ripple to finish, then asks the book manager to place an order for that price id within the
 * given search. On success the returned link opens in the web page titled with the store name; on
 * failure the error is toasted.
 */
package com.nortazo.soshuba.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.business.book.BookFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.model.BookPriceBO;
import com.nortazo.soshuba.ui.utils.PageRedirectUtil;
import com.nortazo.soshuba.ui.utils.ToastUtil;

import java.util.List;

/**
 * <b>功能描述：</b>书店信息列表View，用于显示各个书店的价格<br />
 */
public class BookStoreListView extends LinearLayout{

	public BookStoreListView(Context context) {
		super(context);
		
		init();
	}

	public BookStoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public BookStoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	/**
	 * 设置书店信息并添加到列表
	 * @param bookstoreInfos 书店信息集合  若为null,则不做处理
	 */
	public void setBookstoreInfo(final long searchId, List<BookPriceBO> bookstoreInfos){
		// Rows are appended to whatever is already shown, so calling again adds another set
		// instead of replacing the old one; a null list adds nothing.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(bookstoreInfos != null){
			for(final BookPriceBO item : bookstoreInfos){
				View contentView = inflater.inflate(R.layout.layout_bookstore_view, null);
				
				((TextView) contentView.findViewById(R.id.tv_name)).setText(item.getBookstoreName());
				((TextView) contentView.findViewById(R.id.tv_price)).setText("￥"+item.getPrice());
				
				RippleView rippleView = (RippleView) contentView.findViewById(R.id.rv_item);
				// The tag holds the row's id and is read back with a cast to Long, so getId must
				// yield a long value.
				rippleView.setTag(item.getId());
				rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
					
					@Override
					public void onComplete(RippleView rippleView) {
						long priceId = (Long) rippleView.getTag();
						
						BookFactory.getBookManager().orderBook(BookStoreListView.this.getContext(), priceId, searchId, new BookCallable() {
							
							@Override
							public void orderBook(String url) {
								PageRedirectUtil.redirectWebBrowserPage(getContext(), item.getBookstoreName(), url);
							}
							
							@Override
							public void onCallbackFail(SoshubaErrorInfo errorInfo) {
								ToastUtil.showToast(getContext(), errorInfo);
							}
						});			
					}
				});
				
				// Each row fills the width and wraps its height inside this vertical layout.
				addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	
	private void init(){
		setOrientation(LinearLayout.VERTICAL);
	}
}
