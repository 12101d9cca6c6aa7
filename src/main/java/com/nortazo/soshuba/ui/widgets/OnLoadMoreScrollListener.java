/*
 * Detects scrolling to the end of a linear list and asks for the next page. Further requests are
 * blocked until the item count grows past the count seen when the last request went out.
 */
package com.nortazo.soshuba.ui.widgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * <b>功能描述：</b>加载更多滚动的监听器<br />
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener{

	/** 以前的条目数量 */
	private int mPrevTotal = 0;
	/** 标记是否开始加载 */
	private boolean mLoading = true;
	/** 第一个可视的条目的下标 */
	private int mFirstVisibleItem = 0;
	/** 可视的条目数 */
	private int mVisibleItemCount = 0;
	/** 条目总数 */
	private int mTotalItemCount = 0;
	
	/** 最新的页码 */
	private int mCurrentPage = 1;
	
	private LinearLayoutManager mLinearLayoutManager;

	public OnLoadMoreScrollListener(LinearLayoutManager linearLayoutManager) {
		mLinearLayoutManager = linearLayoutManager;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		
		mVisibleItemCount = recyclerView.getChildCount();
		mTotalItemCount = mLinearLayoutManager.getItemCount();
		mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
		
		// A larger total means the previous page arrived; if a load adds no items, the flag stays
		// set and no page is requested until init() is called.
		if (mLoading && (mTotalItemCount > mPrevTotal)) {
			mLoading = false;
			mPrevTotal = mTotalItemCount;
		}
		
		// Fires once the last item is visible: with 20 items, 6 visible and the first at 14, 20 -
		// 6 <= 14 asks for page 2.
		if (!mLoading && (mTotalItemCount - mVisibleItemCount)<=(mFirstVisibleItem)) {
			mCurrentPage++;
            onLoadMore(mCurrentPage);
            mLoading = true;
		}
	}

	/**
	 * 初始化
	 */
	public void init(){
		mCurrentPage = 1;
		mPrevTotal = 0;
		mLoading = true;
		mFirstVisibleItem = 0;
		mVisibleItemCount = 0;
		mTotalItemCount = 0;
	}
	
	/**
	 * 加载更多
	 * @param current_page 当前页面
	 */
	public abstract void onLoadMore(int current_page);
	
}
