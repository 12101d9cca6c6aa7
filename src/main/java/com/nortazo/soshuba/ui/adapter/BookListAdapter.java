/*
 * Binds BookBO items into the layout_list_item_books rows. Title, author and content are rendered
 * from HTML, the score goes to the star view, and the cover loads through Glide. A minimum-price
 * and discount line is filled only for paper books that have both prices and a non-zero price. The
 * whole price line is visible only when GlobalUtil.sState is above zero.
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
import com.nortazo.soshuba.ui.adapter.viewholder.BookListViewHolder;

import java.util.List;

/**
 * 纵向滚动的列表的图书列表的adapter类
 */
public class BookListAdapter extends BaseRecycleViewAdapter<BookBO, BookListViewHolder> {

    public BookListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int getItemViewResId() {
        return R.layout.layout_list_item_books;
    }

    @Override
    protected BookListViewHolder getViewHolder(View itemView) {
        // The holder takes the listener set at this moment.
        BookListViewHolder holder = new BookListViewHolder(itemView, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookListViewHolder holder, BookBO item) {


        holder.mTitleTxt.setText(Html.fromHtml(item.getTitle()));

        holder.mAuthorTxt.setText(Html.fromHtml(item.getAuthor()));
        holder.mInfoTxt.setText(Html.fromHtml(item.getContent()));
        holder.mScoreView.setStar(item.getScore());
        // 纸质书显示价格和折扣
        if (item.getBookType() == BookType.PAPERBOOK && item.getMinPrice() != null && item.getPrice() != null && item.getPrice().floatValue() != 0) {
            // The discount is expressed in tenths. For example, a minimum price of 25 against a
            // price of 50 gives 25*10/50 = 5.0, shown as "5.0折". A zero price is excluded by the
            // condition above, so this never divides by zero.
            String rate = MoneyUtil.formatMoney(item.getMinPrice().floatValue() * 10 / item.getPrice().floatValue(), 1); // 保留一位小数
            holder.mPriceTxt.setText(Html.fromHtml("最低价：<font color='#f34235'>\uffe5" + item.getMinPrice() + "</font>&nbsp;&nbsp;" + (rate) + "折"));
        } else {
            // Cleared explicitly because holders are reused; otherwise a recycled row would keep
            // the previous book's price.
            holder.mPriceTxt.setText("");
        }
        // Visibility is set on every bind for the same reason: each recycled row must be reset.
        if (GlobalUtil.sState > 0) {
            holder.mPriceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceTxt.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.getImgUrl()).into(holder.mBookImg);

    }
}
