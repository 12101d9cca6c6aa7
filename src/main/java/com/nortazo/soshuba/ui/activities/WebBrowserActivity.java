/*
 * Hosts a WebView that loads the URL and toolbar title passed in the launching Intent.
 * onCreateInitData configures the WebView and clears cookies. It attaches both clients and starts
 * the load only when a network is available; otherwise the progress view shows an error and
 * nothing loads. The WebViewClient routes each navigation: tel: and mailto: links become dial and
 * send-to Intents, links containing toBookStore.do go out as a VIEW Intent, and all others load in
 * place. The client shares mIsError with the WebChromeClient, so the progress view hides at full
 * progress only when the page reported no error.
 */
package com.nortazo.soshuba.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteren.app.module.share.utils.ShareUtil;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.NetworkUtil;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;
import com.nortazo.soshuba.logic.utils.DirUtil;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.ui.widgets.PageProgressView;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页浏览器界面 显示网站信息及处理网页事件
 *
 */
public class WebBrowserActivity extends BaseActivity {
    /**
     * Intent extra keys this activity reads; callers put the title, URL and share fields under
     * these names.
     */
    public static final String INTENT_EXTRA_WINDOW_TITLE = "title";

    public static final String INTENT_EXTRA_REQUEST_URL = "url";

    public static final String INTENT_EXTRA_SHARE_FLAG = "shareFlag";

    public static final String INTENT_EXTRA_SHARE_TITLE = "shareTitle";

    public static final String INTENT_EXTRA_SHARE_CONTENT = "shareContent";

    public static final String INTENT_EXTRA_SHARE_LOGO = "shareLogo";


    /**
     * 进度条
     */
    private PageProgressView mPageProgressView = null;

    /**
     * web控件
     */
    private WebView mContentWebView = null;

    /**
     * 请求网站地址
     */
    private String mUrl = null;

    /**
     * 页面加载是否出现错误
     */
    private boolean mIsError = false;


    /**
     * WebChromeClient 用于辅助Web内容实现浏览器功能
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Progress of 100 or more counts as finished. Nothing is touched once the activity is
        // finishing, and the progress view keeps its error state when onReceivedError has set
        // mIsError for this page.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                if (!isFinishing()) {
                    if(!mIsError){
                        mPageProgressView.hiddenView();
                    }
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            return false;
        }
    };


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Because true is returned, the WebView never navigates by itself. Every non-empty URL
            // is handled here, and an empty one is dropped.
            if (!TextUtils.isEmpty(url)) {
                if (!interceptUrl(url)) {
                    if(url.indexOf("toBookStore.do") > 0){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }else{
                        // Goes through loadUrl with getHeaderParam() so that in-page navigations
                        // send the same header map as the first load.
                        mContentWebView.loadUrl(url, getHeaderParam());
                    }
                }
            }
            return true;
        }

        // Each new page, a followed link or one gone back to, starts without the last one's error.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mIsError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Puts the progress view into its error state and sets mIsError, so the later
            // onProgressChanged call at 100 leaves that error visible.
            mPageProgressView.loadError(new SoshubaErrorInfo(
                    SoshubaExceptionCode.networkError.getErrorCode(), "加载出错"));

            mIsError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page is not shown.
            handler.cancel();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    };

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        mContentWebView = (WebView) findViewById(R.id.wv_content);
        mPageProgressView = (PageProgressView) findViewById(R.id.page_progress);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {

    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void onCreateInitData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(
                INTENT_EXTRA_WINDOW_TITLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        mUrl = getIntent().getStringExtra(
                INTENT_EXTRA_REQUEST_URL);
        // Removes every cookie the app's WebView holds, not only this site's, so each opening of
        // this screen starts without stored cookies.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        LogUtil.i(">>>>>>>>>>>>>>", "当前打开的url：" + mUrl);

        // 初始化进度条
        mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOADING, null);
        mContentWebView.getSettings().setJavaScriptEnabled(true);
        // 清除关键性警告
        mContentWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mContentWebView.removeJavascriptInterface("accessibility");
        mContentWebView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = mContentWebView.getSettings();
        // LOAD_NO_CACHE fetches each resource from the network. The wide viewport together with
        // overview mode zooms out to fit the page width to the screen.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Password saving is switched off only up to API 18, the levels where this setting still
        // applies.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mContentWebView.getSettings().setSavePassword(false);
        }
        // With no network, the clients are never attached and nothing loads, so only the error
        // view shows. mIsError stays false because onReceivedError never runs.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mPageProgressView.loadError(new SoshubaErrorInfo(
                    SoshubaExceptionCode.networkError.getErrorCode(), "加载出错"));
        } else {
            mContentWebView.setWebViewClient(mWebViewClient);
            mContentWebView.setWebChromeClient(mWebChromeClient);
            loadUrl();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book_detail, menu);
        // The menu is inflated every time but is displayed only when GlobalUtil.sState is above
        // zero; returning false keeps it hidden.
        return GlobalUtil.sState > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        getIntent().getBooleanExtra(INTENT_EXTRA_SHARE_FLAG, false);
        // getStringExtra gives null for any share extra that is absent, and these values are
        // passed to ShareUtil as read.
        String shareTitle = getIntent().getStringExtra(INTENT_EXTRA_SHARE_TITLE);
        String shareContent = getIntent().getStringExtra(INTENT_EXTRA_SHARE_CONTENT);
        String shareLogo = getIntent().getStringExtra(INTENT_EXTRA_SHARE_LOGO);

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            //分享
            ShareUtil.share(this, DirUtil.getCacheDir(this, "shareImg"), ShareUtil.SHARE_PLATFORM_ALL, shareTitle, shareContent, shareLogo, mUrl);
        } else if (id==R.id.action_ebook){
            //下载电子书
            Intent intent = new Intent(this,GetEbookActivity.class);
            // Passes the starting URL mUrl, which is never updated, not the page the WebView has
            // navigated to since.
            intent.putExtra("bookUrl",mUrl);
            startActivity(intent);
        }

        // super still runs for every item, including home after finish().
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back first steps through the WebView history and consumes the key. Only when there is no
        // history left does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mContentWebView.canGoBack()) {
            // 返回键退回
            mContentWebView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载web页面并且设置参数
     */
    private void loadUrl() {
        mContentWebView.loadUrl(mUrl, getHeaderParam());
    }

    /**
     * 获取header参数
     *
     * @return 返回header参数
     */
    private Map<String, String> getHeaderParam() {
        // A new map is built on each call and nothing is added to it, so loads carry no extra
        // headers.
        Map<String, String> headers = new HashMap<String, String>();
        return headers;
    }

    /**
     * 拦截url处理事件
     *
     * @param url 请求的网址
     * @return 是否拦截
     */
    private boolean interceptUrl(String url) {
        // Matches only when the scheme is at index 0. For example, "tel:12-34" is dialled as
        // "tel:1234", while mailto: URLs pass through unchanged. Anything else returns false so
        // the caller loads it.
        boolean isHandle = true;
        if (url.indexOf("tel:") == 0) {
            call(url.replace("-", ""));
        } else if (url.indexOf("mailto:") == 0) {
            email(url);
        } else {
            isHandle = false;
        }
        return isHandle;
    }

    /**
     * 打电话
     */
    private void call(String number) {
        Intent dialIntent = new Intent(
                Intent.ACTION_DIAL, Uri.parse(number));
        // NEW_TASK starts the dialer in its own task rather than on top of this activity.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    /**
     * 邮箱
     */
    private void email(String number) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse(number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 得到某个参数
     */
    private String getQueryParameter(String url, String param) {
        // Splits the string as given on "&" and then "=". The first key that matches, ignoring
        // case, wins, so "a=1&B=2" with "b" gives "2". A prefix such as "host?" stays attached to
        // the first key, and null is returned when no key matches.
        String[] arrayParam = url.split("&");
        for (String keyValue : arrayParam) {
            String[] array = keyValue.split("=");
            if (param.equalsIgnoreCase(array[0])) {
                return array[1];
            }
        }
        return null;
    }


}
