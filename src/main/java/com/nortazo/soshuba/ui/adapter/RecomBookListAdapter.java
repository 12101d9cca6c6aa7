/*
 * Binds BookBO items into the layout_list_item_horizon_books rows. It follows the same price rules
 * as BookListAdapter, but title and author are plain text and no content field is shown. The price
 * line is filled only for paper books with both prices and a non-zero price, and it is visible
 * only when GlobalUtil.sState is above zero.
 */
package com.nortazo.soshuba.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.logic.utils.MoneyUtil;
import com.nortazo.soshuba.ui.adapter.viewholder.BookListHorizonViewHolder;

import java.util.List;

/**
 * 横向滚动的图书列表的adapter类
 */
public class RecomBookListAdapter extends BaseRecycleViewAdapter<BookBO, BookListHorizonViewHolder> {

    public RecomBookListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getItemViewResId() {
        return R.layout.layout_list_item_horizon_books;
    }

    @Override
    protected BookListHorizonViewHolder getViewHolder(View itemView) {
        // The holder takes the listener set at this moment.
        BookListHorizonViewHolder holder = new BookListHorizonViewHolder(itemView, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookListHorizonViewHolder holder, BookBO item) {

        // Plain setText, unlike BookListAdapter, so any HTML markup in the title or author appears
        // as literal text.
        holder.mTitleTxt.setText(item.getTitle());
        holder.mAuthorTxt.setText(item.getAuthor());
        holder.mScoreView.setStar(item.getScore());
        // 纸质书显示价格和折扣
        if (item.getBookType() == BookType.PAPERBOOK && item.getMinPrice() != null && item.getPrice() != null && item.getPrice().floatValue() != 0) {
            // The discount is expressed in tenths: a minimum price of 36 against a price of 40
            // gives 36*10/40 = 9.0, shown as "9.0折". The condition above rules out division by a
            // zero price.
            String rate = MoneyUtil.formatMoney(item.getMinPrice().floatValue() * 10 / item.getPrice().floatValue(), 1); // 保留一位小数
            holder.mPriceTxt.setText(Html.fromHtml("最低价：<font color='#f34235'>\uffe5" + item.getMinPrice() + "</font>&nbsp;&nbsp;" + (rate) + "折"));
        } else {
            // Reset because holders are reused, so a row never shows the previous book's price.
            holder.mPriceTxt.setText("");
        }
        if (GlobalUtil.sState > 0) {
            holder.mPriceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceTxt.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.getImgUrl()).into(holder.mBookImg);

    }
}
