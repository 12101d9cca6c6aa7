/*
 * Shows details for one book passed in the intent, either a paper book or a net novel.
 * onCreateInitData reads the extras, titles the toolbar by book type and puts the progress view in
 * its loading state. It then starts the matching request through BookFactory's book manager. Each
 * request callback switches the progress view to success or failure. On success it stores the
 * result and calls initView, which loads the cover and, for paper books, fills the store list with
 * the price list.
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.business.book.BookFactory;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.model.BookDetailBO;
import com.nortazo.soshuba.logic.model.NetNovelDetailBO;
import com.nortazo.soshuba.ui.widgets.BookStoreListView;
import com.nortazo.soshuba.ui.widgets.PageProgressView;

/**
 * @Project Soshuba
 * @Class BookDetailActivity
 */
public class BookDetailActivity extends BaseActivity {
    
    /** 搜索Id */
    private long mSearchId = 0;
    
    /** 图书BO */
    private BookBO mBookBO = null;
    
    /** 图书详情BO */
    private BookDetailBO mBookDetailBO = null;
    
    /** Net小说详情BO */
    private NetNovelDetailBO mNetNovelDetailBO = null;
    
    /** 图书缩略图 */
    private ImageView mBookThumImg = null;
    
    /** 图书名称 */
    private TextView mBookNameTxt = null;
    
    /** 页面进度视图 */
    private PageProgressView mPageProgressView = null;
    
    /** 纸版图书视图 */
    private BookStoreListView mPaperBookView = null;

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mBookThumImg = (ImageView) findViewById(R.id.iv_book_thum);
        mBookNameTxt = (TextView) findViewById(R.id.tv_book_name);
        mPageProgressView = (PageProgressView) findViewById(R.id.page_progress);
        mPaperBookView = (BookStoreListView) findViewById(R.id.blv_paper_book);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        // searchId falls back to 0 when absent. The book extra has no fallback, and mBookBO is
        // dereferenced below without a null check, so callers must pass it.
        mSearchId = getIntent().getLongExtra("searchId", mSearchId);
        mBookBO = (BookBO) getIntent().getSerializableExtra("book");
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        
        // A book type other than PAPERBOOK or NETNOVEL keeps the layout's toolbar title and starts
        // no request, so the progress view stays in its loading state.
        if (mBookBO.getBookType() == BookType.PAPERBOOK) {
            toolbar.setTitle("图书详情");
        } else if (mBookBO.getBookType() == BookType.NETNOVEL) {
            toolbar.setTitle("小说详情");
        }
        setSupportActionBar(toolbar);
        
        mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOADING, getString(R.string.common_loading));
        mBookNameTxt.setText(mBookBO.getTitle());
        
        if (mBookBO.getBookType() == BookType.PAPERBOOK) {
            requestPaperBookDetail();
        } else if (mBookBO.getBookType() == BookType.NETNOVEL) {
            requestNetNovelDetail();
        }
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
     * 初始化视图
     */
    private void initView() {       
        // dontAnimate makes Glide set the cover without its default transition.
        Glide.with(this).load(mBookBO.getImgUrl()).dontAnimate().into(mBookThumImg);
        
        // The null check guards the paper branch. Net novel details are stored but not read here,
        // so for them only the cover changes.
        if (mBookBO.getBookType() == BookType.PAPERBOOK && mBookDetailBO != null) {
            mPaperBookView.setBookstoreInfo(mSearchId, mBookDetailBO.getPriceList());
        }
    }
    
    /**
     * 请求图书详情
     */
    private void requestPaperBookDetail() {
        // Only getBookDetail and onCallbackFail are overridden here; the net novel request below
        // overrides getNetNovelDetail on the same callback type.
        BookFactory.getBookManager().getBookDetail(this, mBookBO.getBookId(), mSearchId, new BookCallable() {
            
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // On failure the loading state is replaced by the fail state, showing the message
                // from the error info.
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_FAIL, errorInfo.getErrorMsg());
            }
            
            @Override
            public void getBookDetail(BookDetailBO bookDetailBO) {
                // The progress view switches to success before the detail is stored and drawn, and
                // the same order is used for net novels.
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_SUC, null);
                mBookDetailBO = bookDetailBO;
                initView();
            }
        });
    }
    
    /**
     * 请求小说详情
     */
    private void requestNetNovelDetail() {
        BookFactory.getBookManager().getNetNovelDetail(this, mBookBO.getBookId(), mSearchId, new BookCallable() {
            
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_FAIL, errorInfo.getErrorMsg());
            }
            
            @Override
            public void getNetNovelDetail(NetNovelDetailBO netNovelDetailBO) {
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_SUC, null);
                mNetNovelDetailBO = netNovelDetailBO;
                initView();
            }
        });
    }
}
