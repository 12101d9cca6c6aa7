/*
 * Caches the title, cover, author, rating and price views of one book list item, so the adapter
 * binds each row without searching the view tree again; click handling comes from the base class.
 */
package com.nortazo.soshuba.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.ui.adapter.OnAdapterClickListener;
import com.nortazo.soshuba.ui.widgets.RatingView;

/**
 * <b>功能描述：</b>新书、热销书籍模块列表ViewHolder<br />
 */
public class BookListHorizonViewHolder extends BaseViewHolder{
	
	/** 书名 */
	public TextView mTitleTxt = null;
	/** 书的封面 */
	public ImageView mBookImg = null;
	/** 作者 */
	public TextView mAuthorTxt = null;
	/** 评分 */
	public RatingView mScoreView = null;
	/** 售价 */
	public TextView mPriceTxt = null;

	public BookListHorizonViewHolder(View itemView, OnAdapterClickListener listner) {
		super(itemView, listner);
		// Each lookup returns null if its id is absent from the item layout, so the layout must
		// contain all five views.
		mTitleTxt = (TextView) itemView.findViewById(R.id.tv_book_list_item_title);
		mBookImg = (ImageView) itemView.findViewById(R.id.iv_book_list_item_image);
		mAuthorTxt = (TextView) itemView.findViewById(R.id.tv_book_list_item_author);
		mScoreView = (RatingView) itemView.findViewById(R.id.rv_book_list_item_score);
		mPriceTxt = (TextView) itemView.findViewById(R.id.tv_book_list_item_price);
	}

}
