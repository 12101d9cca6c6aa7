/*
 * Shows a screen whose content depends on GlobalUtil.sState: a positive value shows the main
 * panel, and any other value shows only the test text. BaseActivity.onCreate calls the hooks here
 * in a fixed order, so views are found before listeners are attached and before visibility is set.
 * The buy button closes the screen. The task button opens the youmi OffersManager offers wall and
 * passes it the token from GlobalUtil as the custom user id.
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.widgets.RippleView;

import net.youmi.android.os.OffersManager;

/**
 * @Project Soshuba
 * @Class AppsActivity
 */
public class AppsActivity extends BaseActivity {
   
    /** 测试文本 */
    private TextView mTestTxt = null;
    
    /** 主面板 */
    private LinearLayout mMainLLayout = null;
    
    /** 购买按钮 */
    private RippleView mBuyView = null;
    
    /** 做任务按钮 */
    private RippleView mTaskView = null;
    
    /** 点击监听器 */
    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {
        
        @Override
        public void onClickAvoidForce(View v) {
            // Both buttons share one listener, so the view id picks the action; any other id falls
            // to default and does nothing.
            switch (v.getId()) {
                case R.id.rv_buy_button:
                    finish();
                    break;
                case R.id.rv_task_button:
                    // The wall is shown first, and the custom user id and the server callback
                    // setting are applied to the same OffersManager instance right after it.
                    OffersManager.getInstance(AppsActivity.this).showOffersWall();
                    OffersManager.getInstance(AppsActivity.this).setCustomUserId(GlobalUtil.getToken());
                    OffersManager.getInstance(AppsActivity.this).setUsingServerCallBack(true);
                    break;
                default: break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_apps;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mTestTxt = (TextView) findViewById(R.id.tv_test);
        mMainLLayout = (LinearLayout) findViewById(R.id.ll_main);
        mBuyView = (RippleView) findViewById(R.id.rv_buy_button);
        mTaskView = (RippleView) findViewById(R.id.rv_task_button);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        mBuyView.setOnClickListener(mOnClickListener);
        mTaskView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        
        // Zero or a negative state keeps the panel hidden and the test text visible; the two views
        // are always shown one at a time.
        if (GlobalUtil.sState > 0) {
            mTestTxt.setVisibility(View.GONE);
            mMainLLayout.setVisibility(View.VISIBLE);
        } else {
            mTestTxt.setVisibility(View.VISIBLE);
            mMainLLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon reports android.R.id.home because the toolbar was made the
        // support action bar; this closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
