package com.nortazo.soshuba.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.business.user.UserFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.utils.ToastUtil;
import com.nortazo.soshuba.ui.utils.UserUtil;
import com.nortazo.soshuba.ui.widgets.RippleView;

/**
 * @Project Soshuba
 * @Class SettingActivity
 */
public class SettingActivity extends BaseActivity {

    /** 意见反馈 */
    private RippleView mFeedbackView = null;

    /** 退出登录 */
    private RippleView mLogoutView = null;

    /** 点击监听器 */
    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.rv_feedback:
                    startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                    break;
                case R.id.rv_logout:
                    logout();
                    break;
                default: break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mFeedbackView = (RippleView) findViewById(R.id.rv_feedback);
        mLogoutView = (RippleView) findViewById(R.id.rv_logout);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        mFeedbackView.setOnClickListener(mOnClickListener);
        mLogoutView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(R.string.setting_title);
        setSupportActionBar(toolbar);

        // Logging out is offered only to a logged-in user.
        mLogoutView.setVisibility(UserUtil.isLogin() ? View.VISIBLE : View.GONE);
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
     * 退出登录
     */
    private void logout() {
        UserFactory.getUserManager().logout(this, new UserCallable() {

            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // The local session ends even when the server call fails.
                clearLoginState();
            }

            @Override
            public void logout() {
                clearLoginState();
            }
        });
    }

    /**
     * 清除本地登录信息
     */
    private void clearLoginState() {
        GlobalUtil.setUserBO(null);
        GlobalUtil.setAccountBO(null);
        ToastUtil.showToast(this, R.string.setting_logout_suc);
        finish();
    }
}
