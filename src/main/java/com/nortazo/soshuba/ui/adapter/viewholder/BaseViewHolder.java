/*
 * Routes each item view's click and long-click to one shared adapter listener, passing the view's
 * parent, the view itself and the holder's current adapter position.
 */
package com.nortazo.soshuba.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortazo.app.utils.LogUtil;
import com.nortazo.soshuba.ui.adapter.OnAdapterClickListener;

/**
 * <b>功能描述：</b>自定义ViewHolder基类，主要是添加响应事件监听<br />
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
	
	/**
	 * 监听Adapter响应事件的Listener
	 */
	protected OnAdapterClickListener mListener = null;

	public BaseViewHolder(View itemView, OnAdapterClickListener listner) {
		super(itemView);
		mListener = listner;
		
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LogUtil.e(">>>>>>>>>", ">>>>>>>>>>>>>.");
		if(null != mListener){
			// The position may be RecyclerView.NO_POSITION (-1) if the item has left the adapter.
			mListener.onItemClick((View) v.getParent(), v, getAdapterPosition());
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(null != mListener){
			mListener.onItemLongClick((View) v.getParent(), v, getAdapterPosition());
		}
		
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
