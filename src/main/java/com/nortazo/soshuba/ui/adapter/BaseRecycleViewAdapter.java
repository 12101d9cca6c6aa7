/*
 * A generic RecyclerView adapter base. A subclass supplies one item layout, a holder factory and a
 * by-item bind method; the position-based override feeds that bind method with
 * mDataList.get(position). The list is held by reference and can be replaced, appended at either
 * end or cleared. None of these calls notify the RecyclerView, so callers must call a notify
 * method after changing the list.
 */
package com.nortazo.soshuba.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.soshuba.ui.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的Adapter的抽象父类
 */
public abstract class BaseRecycleViewAdapter<T, M extends BaseViewHolder> extends RecyclerView.Adapter<M> {

    /**
     * The same list object passed to the constructor or setList is the one that the append and
     * clear methods change. It may be null, in which case getItemCount reports 0.
     */
    protected List<T> mDataList = null;

    protected Context mContext = null;

    protected OnAdapterClickListener mListener = null;

    public BaseRecycleViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public M onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the single layout from getItemViewResId.
        // attachToRoot is false because the RecyclerView attaches the view itself.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemViewResId(), parent, false);
        M viewHolder = getViewHolder(itemView);
        return viewHolder;
    }

    protected abstract int getItemViewResId();

    protected abstract M getViewHolder(View itemView);

    @Override
    public void onBindViewHolder(M holder, int position) {
        onBindViewHolder(holder, mDataList.get(position));
    }

    public abstract void onBindViewHolder(M holder, T item);

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setList(List<T> list) {
        mDataList = list;
    }

    public List<T> getList() {
        return mDataList;
    }

    /**
     * A null argument is ignored. A null backing list is replaced by a new ArrayList before the
     * items are added.
     */
    public void appendToBottomList(List<T> list) {
        if (list != null) {
            if (mDataList == null) {
                mDataList = new ArrayList<T>();
            }
            mDataList.addAll(list);
        }
    }

    public void appendToTopList(List<T> list) {
        if (list != null) {
            if (mDataList == null) {
                mDataList = new ArrayList<T>();
            }
            // Inserts at index 0 and keeps the given order: appending [c,d] to the top of [a,b]
            // gives [c,d,a,b].
            mDataList.addAll(0, list);
        }
    }

    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        }
    }


    /**
     * The shown subclasses pass mListener to each holder when it is created, so holders built
     * before this call keep the earlier listener.
     */
    public void setOnClickListner(OnAdapterClickListener listner) {
        this.mListener = listner;
    }


}
