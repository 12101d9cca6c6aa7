/*
 * Starts password recovery for a login name typed by the user. The find button's listener reads
 * the field. When it is not empty, it passes the name to UserFactory's user manager for recovery
 * verification; an empty field does nothing and shows no message. The other hooks look up the two
 * views, attach the listener and make the toolbar the action bar with a back icon.
 */
package com.nortazo.soshuba.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.business.user.UserFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.ui.utils.ToastUtil;

/**
 * @Project Soshuba
 * @Class FindPwdActivity
 */
public class FindPwdActivity extends BaseActivity {
   
    /** 登录名称 */
    private EditText mLoginNameEdt = null;
    
    /** 找回密码 */
    private Button mFindPwdBtn = null;
    
    /** 点击监听器 */
    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {
        
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_find_pwd:
                    final String loginName = mLoginNameEdt.getText().toString();
                    
                    // TextUtils.isEmpty tests only for length 0, so a name of only spaces is still
                    // sent, and nothing is trimmed.
                    if (!TextUtils.isEmpty(loginName)) {
                        // FindPwdActivity.this is passed as the context because a bare this inside
                        // the listener would refer to the listener.
                        UserFactory.getUserManager().recoverLoginPwdVerify(FindPwdActivity.this, loginName, new UserCallable() {
                            
                            // A failed request is told in a toast. Any success handling comes
                            // from UserCallable itself.
                            @Override
                            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                                // This ToastUtil overload takes the whole error info object, not
                                // its message string.
                                ToastUtil.showToast(FindPwdActivity.this, errorInfo);
                            }
                        });
                    }

                    break;
                default: break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mLoginNameEdt = (EditText) findViewById(R.id.et_login_name);
        mFindPwdBtn = (Button) findViewById(R.id.btn_find_pwd);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        // mFindPwdBtn is already set here because BaseActivity calls onCreateFindView before this
        // hook.
        mFindPwdBtn.setOnClickListener(mOnClickListener);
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
        // Home comes from the toolbar's back icon; finish closes the screen, and super still gets
        // the item for its default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
