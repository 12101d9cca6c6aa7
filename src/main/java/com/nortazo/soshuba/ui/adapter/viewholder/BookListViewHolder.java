/*
 * Caches the views of one book list item, including an extra info line, and reports an item click
 * once the RippleView's animation completes, on top of the base class's click and long-click
 * wiring on the item view.
 */
package com.nortazo.soshuba.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.ui.adapter.OnAdapterClickListener;
import com.nortazo.soshuba.ui.widgets.RatingView;
import com.nortazo.soshuba.ui.widgets.RippleView;

/**
 * <b>功能描述：</b>多列书籍列表的ViewHolder<br />
 */
public class BookListViewHolder extends BaseViewHolder{
	
	/** 完整的Item_view */
	private RippleView mRippleView = null;
	/** 书名 */
	public TextView mTitleTxt = null;
	/** 书的封面 */
	public ImageView mBookImg = null;
	/** 作者 */
	public TextView mAuthorTxt = null;
	/** 书籍信息，如出版社 */
	public TextView mInfoTxt = null;
	/** 评分 */
	public RatingView mScoreView = null;
	/** 售价 */
	public TextView mPriceTxt = null;

	public BookListViewHolder(View view, OnAdapterClickListener listener) {
		super(view, listener);
		// The RippleView must exist in the layout with this id, since it is dereferenced below to
		// attach the listener.
		mRippleView = (RippleView) view.findViewById(R.id.rv_item);
		mTitleTxt = (TextView) view.findViewById(R.id.tv_book_list_item_title);
		mBookImg = (ImageView) view.findViewById(R.id.iv_book_list_item_image);
		mAuthorTxt = (TextView) view.findViewById(R.id.tv_book_list_item_author);
		mInfoTxt = (TextView) view.findViewById(R.id.tv_book_list_item_info);
		mScoreView = (RatingView) view.findViewById(R.id.rv_book_list_item_score);
		mPriceTxt = (TextView) view.findViewById(R.id.tv_book_list_item_price);
		
		mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				if(mListener != null){
					// The ripple's grandparent and parent stand in for the list and the item view,
					// matching the base class's arguments only when the RippleView is a direct
					// child of the item view.
					mListener.onItemClick((View)rippleView.getParent().getParent(), (View) rippleView.getParent(), getAdapterPosition());
				}			
			}
		});
		
	}

}
