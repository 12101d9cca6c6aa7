package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.nortazo.soshuba.R;
import com.nortazo.soshuba.ui.widgets.PageProgressView;

/**
 * @Project Soshuba
 * @Class NoContentActivity
 * A titled screen whose page progress view says there is no content yet.
 */
public abstract class NoContentActivity extends BaseActivity {

    /** 页面进度视图 */
    private PageProgressView mPageProgressView = null;

    /**
     * 标题的字符串资源
     */
    protected abstract int getTitleResId();

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_no_content;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mPageProgressView = (PageProgressView) findViewById(R.id.page_progress);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(getTitleResId());
        setSupportActionBar(toolbar);

        mPageProgressView.loadNoData(getString(R.string.common_no_content));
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
}
