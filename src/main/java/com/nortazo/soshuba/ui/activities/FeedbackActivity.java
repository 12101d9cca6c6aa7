/*
 * Collects feedback text and contact details, which may be empty, and sends them through
 * CommonFactory's common manager. The submit button's listener calls submit, which rejects blank
 * content with a toast before any request is made. A failed request shows its error message and
 * keeps the screen open with the typed text, so the user can try again. A successful request shows
 * a confirmation toast and closes the screen.
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.common.CommonCallable;
import com.nortazo.soshuba.logic.business.common.CommonFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.ui.utils.ToastUtil;
import com.nortazo.soshuba.ui.widgets.RippleView;

/**
 * @Project Soshuba
 * @Class FeedbackActivity
 */
public class FeedbackActivity extends BaseActivity {
   
    /** 反馈内容 */
    private EditText mContentEdt = null;
    
    /** 联系方式 */
    private EditText mContactEdt = null;
    
    /** 提交按钮 */
    private RippleView mSubmitView = null;
    
    /** 点击监听器 */
    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {
        
        @Override
        public void onClickAvoidForce(View v) {
            // Only the submit button is registered with this listener; other ids fall to default
            // and do nothing.
            switch (v.getId()) {
                case R.id.rv_submit_button:
                    submit();
                    break;
                default: break;
            }
        }
    };
    
    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mContentEdt = (EditText) findViewById(R.id.et_feedback_content);
        mContactEdt = (EditText) findViewById(R.id.et_feedback_contact);
        mSubmitView = (RippleView) findViewById(R.id.rv_submit_button);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        mSubmitView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon reports home and closes the screen, like the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交
     */
    private void submit() {
        String content = mContentEdt.getText().toString();
        String contact = mContactEdt.getText().toString();
        
        // Blank means empty after trimming, so content of only spaces is rejected, yet the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast(this, "请输入内容");
        } else {
            // The contact value is passed as typed, with no check, even when it is empty.
            CommonFactory.getCommonManager().feedback(this, content, contact, new CommonCallable() {
                
                @Override
                public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                    ToastUtil.showToast(FeedbackActivity.this, errorInfo.getErrorMsg());
                }
                
                @Override
                public void onCallbackSuc() {
                    ToastUtil.showToast(FeedbackActivity.this, "提交成功");
                    // The screen closes only on success; after a failure the fields keep their
                    // text.
                    finish();
                }
            });
        }
    }
}
