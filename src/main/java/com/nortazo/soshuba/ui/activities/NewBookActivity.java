/*
 * Shows new books as an endless list. onCreateInitData shows a loading view and requests page 1,
 * and the OnLoadMoreScrollListener, built on the same layout manager as the RecyclerView, requests
 * each further page as the user scrolls. Every page goes through loadRequest to the book manager
 * from BookFactory, PAGE_SIZE books at a time, and its books are appended to the adapter. The
 * search id of the latest page is kept and passed along when a tapped book opens its detail page.
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.business.book.BookFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.ui.adapter.BookListAdapter;
import com.nortazo.soshuba.ui.adapter.OnAdapterClickListener;
import com.nortazo.soshuba.ui.utils.PageRedirectUtil;
import com.nortazo.soshuba.ui.widgets.OnLoadMoreScrollListener;
import com.nortazo.soshuba.ui.widgets.PageProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Project Soshuba
 * @Class NewBookActivity
 */
public class NewBookActivity extends BaseActivity {

    /** 每页条数 */
    private static final int PAGE_SIZE = 20;

    /** 搜索Id，取自最近一次的列表结果 */
    private long mSearchId = 0;

    /** 新书列表 */
    private RecyclerView mRecyclerView = null;

    /** 页面进度视图 */
    private PageProgressView mPageProgressView = null;

    /** 列表适配器 */
    private BookListAdapter mAdapter = null;

    /** 列表数据 */
    private List<BookBO> mList = new ArrayList<BookBO>();

    /** 布局管理器，须在mOnScrollListener之前声明 */
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

    /** 加载更多监听器，页码由它计数 */
    private OnLoadMoreScrollListener mOnScrollListener = new OnLoadMoreScrollListener(mLayoutManager) {
        @Override
        public void onLoadMore(int currentPage) {
            // The page number comes from the listener's own count; this activity keeps none.
            loadRequest(currentPage);
        }
    };

    /** 列表点击监听器 */
    private OnAdapterClickListener mOnAdapterClickListener = new OnAdapterClickListener() {
        @Override
        public void onItemClick(View parentView, View view, int position) {
            // The position is -1 while adapter changes are pending.
            if (position >= 0) {
                // mSearchId holds whatever the latest loaded page returned, so a book from an
                // earlier page still goes with the newest id.
                PageRedirectUtil.redirectBookDetailPage(NewBookActivity.this, mAdapter.getList().get(position), mSearchId);
            }
        }
    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_new_book;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_new_books);
        mPageProgressView = (PageProgressView) findViewById(R.id.page_progress);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(R.string.new_book_title);
        setSupportActionBar(toolbar);

        mAdapter = new BookListAdapter(this, mList);
        mAdapter.setOnClickListner(mOnAdapterClickListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The loading view stays until the first callback: a success replaces it, and a failure
        // replaces it only while the list is empty.
        mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOADING, getString(R.string.common_loading));
        // Only the first page is requested directly; all later ones come from onLoadMore.
        loadRequest(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载一页新书，追加到列表底部
     */
    private void loadRequest(int pageNo) {
        BookFactory.getBookManager().getNewBooks(this, pageNo, PAGE_SIZE, new BookCallable() {
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // A failed later page keeps the books already listed.
                if (mAdapter.getItemCount() <= 0) {
                    mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_FAIL, errorInfo.getErrorMsg());
                }
            }

            @Override
            public void getBooks(List<BookBO> list, long searchId) {
                // Overwritten by every page, including one that lists no books.
                mSearchId = searchId;
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_SUC, null);
                // The new books go below those already shown; notifyDataSetChanged then rebinds
                // the whole list rather than only the added rows.
                mAdapter.appendToBottomList(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
