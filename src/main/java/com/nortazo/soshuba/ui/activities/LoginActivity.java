/*
 * Lets the user log in or register with a name and password, and links to password recovery.
 * Clicks on the three views arrive through one OnClickAvoidForceListener and are routed by view
 * id. Both login and reg check for empty fields, then hand the name and password to the user
 * manager from UserFactory, and its UserCallable reports the outcome. A successful login stores
 * the user in GlobalUtil, sets RESULT_CODE_LOGIN_SUC and closes the screen. A successful
 * registration only shows a toast.
 */
package com.nortazo.soshuba.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.business.user.UserFactory;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.model.UserBO;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.utils.ToastUtil;

/**
 * @Project Soshuba
 * @Class LoginActivity
 */
public class LoginActivity extends BaseActivity {

    /** 登录成功的结果码，MainActivity据此刷新抽屉 */
    public static final int RESULT_CODE_LOGIN_SUC = 888;

    /** 登录名称 */
    private EditText mLoginNameEdt = null;

    /** 登录密码 */
    private EditText mLoginPwdEdt = null;

    /** 登录按钮 */
    private Button mLoginBtn = null;

    /** 注册按钮 */
    private Button mRegBtn = null;

    /** 忘记密码 */
    private TextView mFindPwdTxt = null;

    /** 点击监听器 */
    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // Only the three views given this listener in onCreateAddListener reach here; any
            // other id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.btn_login:
                    login();
                    break;
                case R.id.btn_reg:
                    reg();
                    break;
                case R.id.tv_find_pwd:
                    // The recovery screen opens on top of this one, which stays open, so back
                    // returns here.
                    startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
                    break;
                default: break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        // These ids, and the toolbar id read in onCreateInitData, must exist in activity_login, or
        // findViewById returns null and the next use throws.
        mLoginNameEdt = (EditText) findViewById(R.id.et_login_name);
        mLoginPwdEdt = (EditText) findViewById(R.id.et_login_pwd);
        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mRegBtn = (Button) findViewById(R.id.btn_reg);
        mFindPwdTxt = (TextView) findViewById(R.id.tv_find_pwd);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        // Needs the views found in onCreateFindView, so that hook has to run first.
        mLoginBtn.setOnClickListener(mOnClickListener);
        mRegBtn.setOnClickListener(mOnClickListener);
        mFindPwdTxt.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Set before setSupportActionBar, which would otherwise show the activity label.
        toolbar.setTitle(R.string.login_title);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the toolbar carries no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the back arrow sets no result, so the caller gets the default canceled
            // result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 登录
     */
    private void login() {
        String loginName = mLoginNameEdt.getText().toString();
        String loginPwd = mLoginPwdEdt.getText().toString();

        // An empty name or password shows a prompt and sends nothing.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
            ToastUtil.showToast(this, R.string.login_empty_tip);
            return;
        }

        UserFactory.getUserManager().login(this, loginName, loginPwd, new UserCallable() {

            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // Any failure is only shown; the screen stays open with the fields as typed.
                ToastUtil.showToast(LoginActivity.this, errorInfo);
            }

            @Override
            public void loginSuc(UserBO user) {
                // The stored user carries the token, so UserUtil.isLogin() is true from here on.
                GlobalUtil.setUserBO(user);
                setResult(RESULT_CODE_LOGIN_SUC);
                finish();
            }
        });
    }

    /**
     * 注册
     */
    private void reg() {
        String loginName = mLoginNameEdt.getText().toString();
        String loginPwd = mLoginPwdEdt.getText().toString();

        // This is the same check as in login, so registration never sends an empty name or
        // password.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
            ToastUtil.showToast(this, R.string.login_empty_tip);
            return;
        }

        // The six nulls fill the other registration parameters, which this screen does not
        // collect.
        UserFactory.getUserManager().reg(this, loginName, loginPwd, null, null, null, null, null, null, new UserCallable() {

            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // A name that is already taken ends here, with the userExist code 201003 listed in
                // SoshubaExceptionCode.
                ToastUtil.showToast(LoginActivity.this, errorInfo);
            }

            @Override
            public void regSuc() {
                // The screen stays open with the fields kept, so the user can log in at once.
                ToastUtil.showToast(LoginActivity.this, R.string.login_reg_suc);
            }
        });
    }
}
