/*
 * Item click callbacks: onItemClick must be implemented, while onItemLongClick does nothing unless
 * it is overridden.
 */
package com.nortazo.soshuba.ui.adapter;

import android.view.View;

/**
 * item 点击事件监听的抽象接口类，用来进行列表点击事件的统一分发
 */
public abstract class OnAdapterClickListener {

    public abstract void onItemClick(View parentView, View item, int position);

    public void onItemLongClick(View parentView, View item, int position) {

    }

}
