/*
 * Runs the home screen: a navigation drawer with a login header, a recommended-book list loaded at
 * start, and a search bar in the toolbar whose paged results show in an overlay list. Setup
 * happens through the base activity's hooks: views are found, listeners added, then data is
 * initialised, which starts the update check, the recommended-book request and the drawer profile.
 * Server callbacks write straight into the two adapters, while the update result travels through
 * the base handler to handleMessage before the update dialog opens. The static GlobalUtil.sState,
 * set by checkState from a downloaded file's length, decides when ads, one drawer item and the
 * point count show and which flag book-detail links carry.
 */
package com.nortazo.soshuba.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.business.book.BookCallable;
import com.nortazo.soshuba.logic.business.book.BookFactory;
import com.nortazo.soshuba.logic.business.common.CommonCallable;
import com.nortazo.soshuba.logic.business.common.CommonFactory;
import com.nortazo.soshuba.logic.business.user.UserCallable;
import com.nortazo.soshuba.logic.business.user.UserFactory;
import com.nortazo.soshuba.logic.common.BaseReceiver;
import com.nortazo.soshuba.logic.common.values.BookType;
import com.nortazo.soshuba.logic.exception.SoshubaErrorInfo;
import com.nortazo.soshuba.logic.exception.SoshubaExceptionCode;
import com.nortazo.soshuba.logic.model.AccountBO;
import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.logic.model.UpdateCheckBO;
import com.nortazo.soshuba.logic.utils.DirUtil;
import com.nortazo.soshuba.logic.utils.GlobalUtil;
import com.nortazo.soshuba.logic.utils.MoneyUtil;
import com.nortazo.soshuba.ui.adapter.BookListAdapter;
import com.nortazo.soshuba.ui.adapter.OnAdapterClickListener;
import com.nortazo.soshuba.ui.utils.PageRedirectUtil;
import com.nortazo.soshuba.ui.utils.ToastUtil;
import com.nortazo.soshuba.ui.utils.UserUtil;
import com.nortazo.soshuba.ui.utils.ViewUtil;
import com.nortazo.soshuba.ui.widgets.CircleImageView;
import com.nortazo.soshuba.ui.widgets.OnLoadMoreScrollListener;
import com.nortazo.soshuba.ui.widgets.PageProgressView;
import com.nortazo.soshuba.ui.widgets.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.os.OffersManager;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Message codes that updateCheck posts through the base handler; handleMessage acts only on
     * MSG_CHECK_UPDATE_HAVE_NEW, so any other code, including MSG_CHECK_UPDATE_FINISH, gets no
     * action.
     */
    public final int MSG_CHECK_UPDATE_FINISH = 1;
    public final int MSG_CHECK_UPDATE_HAVE_NEW = 2;
    /**
     * Shared by the drawer's login text and checkUserLoginState. onActivityResult refreshes the
     * profile only for this code with a successful login result.
     */
    private final int REQUEST_CODE_LOGIN = 1;
    /**
     * checkState downloads this file to the cache directory and copies the total length it reports
     * into GlobalUtil.sState.
     */
    public static final String STATE_URL = "http://www.bookshop.example/state.txt";
    private final String BANNER_IMG_URL = "http://www.bookshop.example/redirect.do";
    private final String BANNER_URL = "http://www.bookshop.example/web_activities.do";
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against it.
     */
    private long mTimestamp = 0;
    private AutoCompleteTextView mActionBarSearchTxt = null;
    private Button mActionBarClearBtn = null;
    private ProgressBar mActionbarProgressBar = null;
    private RelativeLayout mAdsRLayout = null;
    private ImageView mBannerImg = null;
    private NavigationView mNavigationView = null;
    private PageProgressView mPageProgressView = null;
    private RecyclerView mMainRecyclerView = null;
    private BookListAdapter mMainAdapter = null;
    private List<BookBO> mMainList = new ArrayList<BookBO>();
    private RecyclerView mSearchRecyclerView = null;
    private BookListAdapter mSearchAdapter = null;
    private List<BookBO> mSearchList = new ArrayList<BookBO>();
    private RelativeLayout mSearchMainRLayout = null;
    /**
     * Created at field initialisation because mOnScrollListener, declared further down, takes it
     * in its constructor; field initialisers run in order, so this one must stay above that
     * listener.
     */
    private LinearLayoutManager mSearchLayoutManager = new LinearLayoutManager(this);

    /**
     * True once the keyboard's search action fires; afterTextChanged sets it back to false on each
     * edit.
     */
    private boolean msearchAction = false;
    /**
     * Time of the latest edit in the search bar, checked by mRunnable when it runs.
     */
    private long mLastInputTimestamp = 0;
    /**
     * Keyword of the current search, kept so that load-more pages query the same text as page 1.
     */
    private String mKeyword = null;
    private CircleImageView mHeaderImg = null;
    private LinearLayout mDrawerProfileLLayout = null;
    private TextView mUserNameTxt = null;
    private TextView mUserPointTxt = null;
    private TextView mLoginTxt = null;
    /**
     * Search id of the latest result page; each page's callback overwrites it.
     */
    private Long mSearchId = null;

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreateFindView(Bundle savedInstanceState) {
        // Any header view must be looked up through getHeaderView(0) rather than findViewById on
        // the activity.
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mPageProgressView = (PageProgressView) findViewById(R.id.page_progress);
        mMainRecyclerView = (RecyclerView) findViewById(R.id.recommend_recycler_view);
        mAdsRLayout = (RelativeLayout) findViewById(R.id.rl_ads);
        mBannerImg = (ImageView) findViewById(R.id.iv_banner);
        mSearchRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        mSearchMainRLayout = (RelativeLayout) findViewById(R.id.rl_search_result);

        mHeaderImg = (CircleImageView) mNavigationView.getHeaderView(0).findViewById(R.id.drawer_profile_img);
        mDrawerProfileLLayout = (LinearLayout) mNavigationView.getHeaderView(0).findViewById(R.id.drawer_profile_text);
        mUserNameTxt = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.drawer_profile_name);
        mUserPointTxt = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.drawer_profile_num_point);
        mLoginTxt = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.tv_drawer_profile_login);
    }

    @Override
    protected void onCreateAddListener(Bundle savedInstanceState) {
        mLoginTxt.setOnClickListener(mOnClickListener);
        mBannerImg.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any value below 1 starts a new download on each resume, so the state keeps being fetched
        // until a download reports a length of 1 or more.
        if(GlobalUtil.sState < 1) {
            checkState();
        }
    }

    @Override
    protected void onCreateInitData(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // The profile header is rebuilt each time the drawer opens, so a login or points
            // change made on another screen shows without restarting this activity.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                initProfileView();
            }
        };
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        // A null tint list leaves the drawer icons in their own colours instead of the theme tint.
        mNavigationView.setItemIconTintList(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMainAdapter = new BookListAdapter(this, mMainList);
        mMainRecyclerView.setLayoutManager(linearLayoutManager);
        mMainRecyclerView.setAdapter(mMainAdapter);
        mMainAdapter.setOnClickListner(mOnAdapterClickListener);

        mSearchAdapter = new BookListAdapter(this, mSearchList);
        mSearchRecyclerView.setLayoutManager(mSearchLayoutManager);
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mSearchRecyclerView.addOnScrollListener(mOnScrollListener);
        mSearchAdapter.setOnClickListner(mOnAdapterClickListener);

        // The update check, recommended list and profile all start here; the first two finish
        // through asynchronous callbacks.
        updateCheck();
        loadMainRequest();
        initProfileView();
        LogUtil.e(">>>>>>>>>", ">>>>" +mNavigationView.getMenu().size());
        // sState is read only once here, so the ad area and the eighth drawer item keep their
        // visibility for this instance even if checkState later changes the value.
        if(GlobalUtil.sState > 0) {
            mAdsRLayout.setVisibility(View.VISIBLE);
            mNavigationView.getMenu().getItem(7).setVisible(true);
        }else {
            mAdsRLayout.setVisibility(View.GONE);
            mNavigationView.getMenu().getItem(7).setVisible(false);
        }
        // Appending sState as the t parameter means a different state value gives a different URL,
        // so Glide does not reuse a banner cached under the old value.
        Glide.with(this).load(BANNER_IMG_URL+ "?t="+GlobalUtil.sState).into(mBannerImg);
    }

    @Override
    protected void onDestroy() {
        // The offers manager's exit hook runs before the base class tears the activity down.
        OffersManager.getInstance(getApplicationContext()).onAppExit();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else if(mSearchMainRLayout.isShown()){
            mSearchMainRLayout.setVisibility(View.GONE);
        }
        else{
            // Exiting needs two presses within 2000 ms: a press at 10000 ms shows the toast, and a
            // second at 11500 ms gives 1500, which is not above 2000, so the activity closes.
            if ((System.currentTimeMillis() - mTimestamp) > 2000) {
                mTimestamp = System.currentTimeMillis();
                ToastUtil.showToast(MainActivity.this, R.string.common_click_exit);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_searchbar);
        final MenuItem noticeItem = menu.findItem(R.id.menuItem_notification);
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // The notification item is hidden while the search bar is expanded; collapsing
                // hides the search results and shows it again.
                noticeItem.setVisible(false);
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                mSearchMainRLayout.setVisibility(View.GONE);
                noticeItem.setVisible(true);
                return true;
            }
        });
        mActionBarSearchTxt = (AutoCompleteTextView) searchItem.getActionView().findViewById(R.id.autocomplete_search_bar);
        mActionBarClearBtn = (Button) searchItem.getActionView().findViewById(R.id.autocomplete_search_clear);
        mActionbarProgressBar = (ProgressBar) searchItem.getActionView().findViewById(R.id.autocomplete_search_progress);
        mActionBarSearchTxt.addTextChangedListener(mActionBarSearchWatcher);
        mActionBarSearchTxt.setOnEditorActionListener(mOnEditorActionListener);
        mActionBarClearBtn.setOnClickListener(mOnClickListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuItem_notification) {
            return true;
        } else if (id == R.id.action_searchbar) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_books) {
            if(UserUtil.checkUserLoginState(this, REQUEST_CODE_LOGIN)){
                startActivity(new Intent(MainActivity.this, BookshelfActivity.class));
            }
        } else if (id == R.id.nav_new) {
            startActivity(new Intent(MainActivity.this, NewBookActivity.class));
        } else if (id == R.id.nav_feed) {
            startActivity(new Intent(MainActivity.this, ResourceActivity.class));
        } else if (id == R.id.nav_fav) {
            if(UserUtil.checkUserLoginState(this, REQUEST_CODE_LOGIN)){
                startActivity(new Intent(MainActivity.this, MyFavActivity.class));
            }
        } else if (id == R.id.nav_scan) {
            startActivity(new Intent(MainActivity.this, QRScanActivity.class));
        } else if (id == R.id.nav_profile) {
            if(UserUtil.checkUserLoginState(this, REQUEST_CODE_LOGIN)){
                startActivity(new Intent(MainActivity.this, UserActivity.class));
            }
        } else if (id == R.id.nav_friends) {
            if(UserUtil.checkUserLoginState(this, REQUEST_CODE_LOGIN)){
                startActivity(new Intent(MainActivity.this, FriendsActivity.class));
            }
        } else if (id == R.id.nav_apps) {
            startActivity(new Intent(MainActivity.this, AppsActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_LOGIN && resultCode == LoginActivity.RESULT_CODE_LOGIN_SUC){
            initProfileView();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what){
            case MSG_CHECK_UPDATE_HAVE_NEW:
                UpdateCheckBO updateCheckBO = (UpdateCheckBO)msg.obj;
                // msg.obj was set to an UpdateCheckBO by updateCheck for this code, so the cast
                // matches that sender.
                showUpdateDialog(updateCheckBO);
                break;
        }
    }

    /**
     * A blank or whitespace-only key sends no request and just hides the spinner; otherwise the
     * old results are cleared and the scroll listener reinitialised before page 1 is requested.
     */
    private void search(String key){
        if(key.trim().length() > 0){
            mActionbarProgressBar.setVisibility(View.VISIBLE);
            mKeyword = key;
            ViewUtil.hiddenInputMethod(this);
            mSearchAdapter.clear();
            mOnScrollListener.init();
            loadRequest(1);
        }else{
            mActionbarProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests 20 results per page for mKeyword; on success the page is appended below earlier
     * ones and the overlay becomes visible, while on failure only the spinner is hidden and the
     * existing results stay.
     */
    private void loadRequest(int pageNo){
        BookFactory.getBookManager().searchBooks(this , mKeyword, pageNo, 20, new BookCallable() {
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                mActionbarProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void getBooks(List<BookBO> list , long searchId) {
                mSearchId = searchId;
                mActionbarProgressBar.setVisibility(View.INVISIBLE);
                mSearchAdapter.appendToBottomList(list);
                mSearchAdapter.notifyDataSetChanged();
                mSearchMainRLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the first 20 recommended books, showing the loading view until the callback.
     */
    private void loadMainRequest(){
        mMainAdapter.clear();
        mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOADING, getString(R.string.common_loading));
        BookFactory.getBookManager().getRecommendBooks(this , 1, 20, new BookCallable() {
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                // The failure view appears only when the list is empty, so a failed reload does
                // not hide books already on screen.
                if(mMainAdapter.getItemCount()<=0){
                    mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_FAIL, errorInfo.getErrorMsg());
                }
            }

            @Override
            public void getBooks(List<BookBO> list , long searchId) {
                mPageProgressView.setView(PageProgressView.VIEW_TYPE_LOAD_SUC, null);
                // The adapter is cleared again before appending, so results arriving twice do not
                // duplicate rows.
                mMainAdapter.clear();
                mMainAdapter.appendToBottomList(list);
                mMainAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With no token the header shows only the login link; otherwise it shows the nick name, or the
     * login name when the nick name is empty, plus the avatar.
     */
    private void initProfileView(){
        if (TextUtils.isEmpty(GlobalUtil.getToken())) {
            mLoginTxt.setVisibility(View.VISIBLE);
            mDrawerProfileLLayout.setVisibility(View.GONE);
        } else {
            mLoginTxt.setVisibility(View.GONE);
            mDrawerProfileLLayout.setVisibility(View.VISIBLE);
            mUserNameTxt.setText(TextUtils.isEmpty(GlobalUtil.getUserBO().getNickName()) ? GlobalUtil.getUserBO().getLoginName() : GlobalUtil.getUserBO().getNickName());
            // Points show only when sState is above 0; a cached account is used directly, and
            // otherwise the account is fetched once and cached through GlobalUtil.setAccountBO for
            // later drawer openings.
            if(GlobalUtil.sState > 0) {
                if (GlobalUtil.getAccountBO() != null) {
                    mUserPointTxt.setText(GlobalUtil.getAccountBO().getPoint() + "积分");
                } else {
                    UserFactory.getUserManager().getAccountInfo(this, new UserCallable() {
                        @Override
                        public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                        }

                        @Override
                        public void getAccountInfo(AccountBO accountBO) {
                            GlobalUtil.setAccountBO(accountBO);
                            mUserPointTxt.setText( GlobalUtil.getAccountBO().getPoint() + " 积分");
                        }
                    });
                }
            }

            // With an empty avatar URL the default photo is loaded directly; otherwise the same
            // photo serves as placeholder and as error image.
            if (!TextUtils.isEmpty(GlobalUtil.getUserBO().getFigureUrl())) {
                Glide.with(this).load(GlobalUtil.getUserBO().getFigureUrl()).placeholder(R.drawable.no_user_photo).error(R.drawable.no_user_photo).into(mHeaderImg);
            } else {
                Glide.with(this).load(R.drawable.no_user_photo).into(mHeaderImg);
            }
        }
    }


    private TextWatcher mActionBarSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is visible only while the field has text.
            if (editable.toString().length() > 0) {
                mActionBarClearBtn.setVisibility(View.VISIBLE);
            } else {
                mActionBarClearBtn.setVisibility(View.INVISIBLE);
            }
            // Each edit cancels a pending keyboard-search flag, hides the spinner and stamps the
            // time, then schedules mRunnable 1500 ms later; every edit posts another run, so
            // several can be pending at once.
            msearchAction = false;
            mActionbarProgressBar.setVisibility(View.INVISIBLE);
            mLastInputTimestamp = System.currentTimeMillis();
            getBaseHandler().postDelayed(mRunnable, 1500);
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the keyboard's search action is consumed; any other action returns false and
            // the default handling applies.
            boolean flag = false;
            if(actionId == EditorInfo.IME_ACTION_SEARCH){           //点击自带的搜索按钮
                flag = true;
                msearchAction = true;
                search(mActionBarSearchTxt.getText().toString());
            }
            return flag;
        }
    };

    private OnClickAvoidForceListener mOnClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.iv_banner:
                    // The banner opens BANNER_URL in whatever app handles a VIEW intent for that
                    // address.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(BANNER_URL);
                    intent.setData(contentUrl);
                    startActivity(intent);
                    break;
                case R.id.autocomplete_search_clear:
                    // Setting empty text fires afterTextChanged, which hides the clear button
                    // again.
                    mActionBarSearchTxt.setText("");
                    break;
                case R.id.tv_drawer_profile_login:
                    // Started for a result so onActivityResult can refresh the header after a
                    // successful login.
                    startActivityForResult(new Intent(MainActivity.this,LoginActivity.class),REQUEST_CODE_LOGIN);
                    break;
                default:
                    break;
            }
        }
    };

    private OnAdapterClickListener mOnAdapterClickListener = new OnAdapterClickListener() {
        @Override
        public void onItemClick(View parentView, View view, int postion) {
            BookBO bookBO = null;
            // Both lists share this listener, so the parent view's id picks which adapter the
            // position belongs to; clicks from any other parent leave bookBO null and do nothing.
            if (parentView.getId() == R.id.recommend_recycler_view) {
                bookBO = mMainAdapter.getList().get(postion);
            } else if (parentView.getId() == R.id.search_recycler_view) {
                bookBO = mSearchAdapter.getList().get(postion);
            }
            // Paper books carry flag 1 when sState is above 0 and 2 otherwise; the share text
            // gives minPrice times 10 over price to one decimal, so a minimum of 15 against a
            // price of 30 gives 5.0. Red font tags, which can wrap the title, are stripped before
            // the title goes into the share text.
            if (bookBO != null && bookBO.getBookType() == BookType.PAPERBOOK){
                PageRedirectUtil.redirectWebBrowserPage(MainActivity.this, "图书详情", "http://www.bookshop.example/bookDetail.do?flag=" + (GlobalUtil.sState > 0 ? 1:2) + "&bookId=" + bookBO.getBookId(), "【搜书吧】好书就要分享给好友!","低至"+MoneyUtil.formatMoney(bookBO.getMinPrice().floatValue()*10.0F/bookBO.getPrice().floatValue(),1)+"折就可以买到《"+bookBO.getTitle().replace("<font color='red'>", "").replace("</font>","")+"》这本书了！" ,bookBO.getImgUrl());
            }else if (bookBO != null && bookBO.getBookType() == BookType.NETNOVEL){
                PageRedirectUtil.redirectWebBrowserPage(MainActivity.this, "图书详情", "http://www.bookshop.example/bookDetail.do?flag=1&bookType=1&bookId=" + bookBO.getBookId(), "【搜书吧】好书就要分享给好友!", "大家都在看《"+bookBO.getTitle().replace("<font color='red'>", "").replace("</font>","")+"》" ,bookBO.getImgUrl());
            }
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The check passes only when more than 1000 ms have gone by since the last edit and
            // the keyboard search action has not been used since that edit.
            if (((System.currentTimeMillis() - mLastInputTimestamp) > 1000) && !msearchAction) {
            }

        }
    };

    private OnLoadMoreScrollListener mOnScrollListener = new OnLoadMoreScrollListener(mSearchLayoutManager) {
        @Override
        public void onLoadMore(int currentPage) {
            LogUtil.e(">>>>>>>>>>", ">>>>>>>>>>>>>>>>>>>>>>" + currentPage);
            loadRequest(currentPage);
        }
    };

    private void updateCheck(){
        // A newer version is forwarded to handleMessage for the dialog; a failure, or no new
        // version, posts MSG_CHECK_UPDATE_FINISH with error info.
        CommonFactory.getCommonManager().updatecheck(this, new CommonCallable() {
            @Override
            public void onCallbackFail(SoshubaErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_CHECK_UPDATE_FINISH,errorInfo));
            }

            @Override
            public void updateCheck(UpdateCheckBO updateCheckBO) {
                if (updateCheckBO.getHaveNewVersion()) {
                    sendMessage(obtainMessage(MSG_CHECK_UPDATE_HAVE_NEW,updateCheckBO));
                }else{
                    sendMessage(obtainMessage(MSG_CHECK_UPDATE_FINISH,new SoshubaErrorInfo(SoshubaExceptionCode.unknown.getErrorCode(),getString(R.string.more_update_new_version))));
                }
            }
        });
    }

    /**
     * Without a summary the message is the stock tip for optional or forced updates; with one it
     * names the new version followed by the summary.
     */
    private void showUpdateDialog(final UpdateCheckBO updateCheckBO){
        if (updateCheckBO.getUpdateLevel() != 0) {// 0:不更新，1：非强制更新，2：强制更新
            UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
            if(TextUtils.isEmpty(updateCheckBO.getSummary())){
                if (updateCheckBO.getUpdateLevel() == 2){
                    builder.setMessage(getString(R.string.upgrade_right_now_force_tip));
                }else{
                    builder.setMessage(getString(R.string.upgrade_right_now_tip));
                }
            }else{
                String notice = "最新版本为"+updateCheckBO.getVersionName()+"，更新内容：\n\n"+updateCheckBO.getSummary();
                builder.setMessage(notice);
            }
            // The button label is filled from a format string with the file size as FileUtil
            // formats it.
            builder.setBtnText(String.format(getResources().getString(R.string.upgrade_dialog_btn),FileUtil.formatFileSize(updateCheckBO.getFileSize())));
            // The dialog can't be cancelled by back or an outside touch, so one of its two buttons
            // must be used.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setDismiss(false);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // The download request goes out as a broadcast limited to this app's package,
                    // carrying the file URL, md5, file name and version name.
                    intent.setAction(BaseReceiver.INTENT_ACTION_DOWNLOAD_APK);
                    intent.setPackage(getPackageName());
                    intent.putExtra("url", updateCheckBO.getFileUrl());
                    intent.putExtra("md5", updateCheckBO.getMd5());
                    intent.putExtra("fileName",updateCheckBO.getFileName());
                    intent.putExtra("versionName", updateCheckBO.getVersionName());
                    sendBroadcast(intent);
                    // An optional update just dismisses the dialog; a forced update finishes this
                    // activity once the download broadcast is sent.
                    if (updateCheckBO.getUpdateLevel() != 2) {
                        dialog.dismiss();
                    } else {
                        finish();
                    }
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining a forced update closes this activity; declining an optional one
                    // relies on the builder's dismiss handling.
                    if (updateCheckBO.getUpdateLevel() == 2) {
                        finish();
                    }
                }
            });
            // The dialog is shown only while the activity is not finishing, since showing a window
            // for a finishing activity can throw.
            if(!isFinishing()){
                builder.create().show();
            }
        }
    }

    private void checkState(){
        AsyncHttpUtil.downloadFile()
                .url(STATE_URL)
                .fileDir(DirUtil.getCacheDir(this,"file"))
                .fileName("state.txt")
                .build()
                .request(new DownloadRequestCallable() {
                    @Override
                    public void onTransfering(long totalLength, long transferedLength) {
                        GlobalUtil.sState  = totalLength;
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
    }
}
