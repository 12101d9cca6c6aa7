/*
 * Base screen class that fixes the order of creation steps for its subclasses and keeps a static
 * stack of live screens. onCreate sets the layout and records screen size and density. It can make
 * the status bar translucent, then calls the find-view, add-listener and init-data hooks in that
 * order and posts MSG_INIT. When the handler processes MSG_INIT, an AsyncTask loads data off the
 * main thread and then calls onCreateTaskAddView on it. Each instance pushes itself on the stack
 * in onCreate and removes itself in onDestroy, while resume and pause report page views to
 * MobclickAgent.
 */
package com.nortazo.soshuba.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nortazo.app.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Stack;

/**
 * @Class BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 栈顶消息 - 异步执行任务 */
    private static final int MSG_INIT = Integer.MAX_VALUE - 1;
    
    /** 系统消息 - 网络无效 */
    protected static final int MSG_NETWORK_INVALID = Integer.MAX_VALUE - 2;
    
    /** 系统消息 - SD卡异常 */
    protected static final int MSG_SDCARD_UN_READY = Integer.MAX_VALUE - 3;
    
    /** 系统消息 - 异常处理 */
    protected static final int MSG_EXCEPTION = Integer.MAX_VALUE - 4;
    
    /** View mScaledDensity volume */
    public static float mScale = 0;
    
    /** 当前展示的Activity集合 */
    private static Stack<BaseActivity> sActivities = null;
    
    /** 屏宽 */
    protected int mScreenWidth = 0;
    
    /** 屏高 */
    protected int mScreenHeight = 0;
    
    /** 标题栏 */
    private View mTitleView = null;
    
    /**
     * 创建View
     */
    protected abstract int getContentViewLayoutResId();
    
    /**
     * 获取View
     */
    protected abstract void onCreateFindView(Bundle savedInstanceState);
    
    /**
     * 添加监听器
     */
    protected abstract void onCreateAddListener(Bundle savedInstanceState);
    
    /**
     * 初始化数据
     */
    protected abstract void onCreateInitData(Bundle savedInstanceState);
    
    /**
     * 异步执行任务 - 加载数据
     */
    protected void onCreateTaskLoadData() {
    }
    
    /**
     * 异步执行任务 - 添加View
     */
    protected void onCreateTaskAddView() {
    }
    
    /**
     * 处理异常消息
     */
    protected void handleErrorMsg(int errorCode, String errorMsg) {
    }
    
    /**
     * 事件处理
     */
    protected void handleMessage(Message msg) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so lookups in onCreateFindView then find no views
        // from a layout.
        if (getContentViewLayoutResId() != 0) {
            setContentView(getContentViewLayoutResId());
        }
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // mScale is static, so each created screen overwrites the density that dip2Px reads for
        // every screen; before the first onCreate it is 0.
        mScale = dm.density;
        
        if (isCustomSystemBarTint()) {
            setStatusBarTint();
        }
        
        // The hooks run in this order so that listeners are attached to views already found, and
        // init data can rely on both.
        onCreateFindView(savedInstanceState);
        onCreateAddListener(savedInstanceState);
        onCreateInitData(savedInstanceState);
        
        /** 发送异步执行任务消息 */
        sendMessage(obtainMessage(MSG_INIT, null));
        
        /** 添加Activity到容器中 */
        addActivity(this);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        LogUtil.d(BaseActivity.class.getSimpleName(), "正在关闭activity" + this);
        /** 删除Activity */
        removeActivity(this);
        System.gc();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }
    
    /**
     * 为该Activity设置状态栏颜色，默认为true.
     * @return 如果状态栏被设置为透明的，则需要return false。
     */
    protected boolean isCustomSystemBarTint() {
        // Subclasses that draw their own status bar return false, so onCreate skips
        // setStatusBarTint.
        return true;
    }
    
    /**
     * 点击事件
     * @param view
     */
    public void onClick(View view) {
    }
    
    /**
     * Runs onCreateTaskLoadData on a worker thread, then onCreateTaskAddView on the main thread
     * once loading returns; the String parameters carry nothing, as doInBackground returns null.
     */
    private class InitTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected String doInBackground(String... params) {
            onCreateTaskLoadData();
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            onCreateTaskAddView();
        }
    }
    
    /**
     * status bar tint
     */
    private void setStatusBarTint() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(this, true);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    /**
     * 将DP转成PX
     * @param dip
     * @return
     */
    public static int dip2Px(int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, cast to 15; 3 dp at density 2.75 gives 8.75, cast to 8.
        return (int) (dip * mScale + 0.5f);
    }

    /**
     * 使用堆栈，存储Activity
     * @param baseActivity 初始Activity
     */
    private void addActivity(BaseActivity baseActivity) {
        if (sActivities == null) {
            sActivities = new Stack<BaseActivity>();
        }
        // Pushes the current instance, so the newest created screen is on top for getTopActivity.
        sActivities.push(this);
    }
    
    /**
     * 删除Activity
     * @param baseActivity
     */
    private void removeActivity(BaseActivity baseActivity) {
        // Stack.remove(Object) drops the first equal entry; a screen no longer on the stack, for
        // example after releaseAllActivities cleared it, is skipped.
        if (sActivities != null && sActivities.contains(baseActivity)) {
            sActivities.remove(baseActivity);
        }
    }
    
    /**
     * 判断是否存在该activity
     * @param activity
     * @return
     */
    public BaseActivity haveActivity(BaseActivity activity) {
        if (sActivities != null && !sActivities.empty()) {
            for (BaseActivity baseActivity : sActivities) {
                // Matches on exact runtime class, not instanceof, and iterates from the bottom of
                // the stack, so the oldest live screen of that class is returned; null if there is
                // none.
                if (baseActivity.getClass() == activity.getClass()) {
                    return baseActivity;
                }
            }
        }
        return null;
    }
    
    /**
     * 释放所有的activity
     */
    public static void releaseAllActivities() {
        if (sActivities != null && !sActivities.empty()) {
            for (BaseActivity activity : sActivities) {
                if (activity != null) {
                    // finish only asks each screen to close; the stack is emptied by the clear
                    // after the loop, not by each onDestroy.
                    activity.finish();
                }
            }
            sActivities.clear();
        }
    }
    
    /**
     * 获取栈顶Activity
     * @return
     */
    public static BaseActivity getTopActivity() {
        if (sActivities != null && !sActivities.empty()) {
            // Returns the most recently pushed screen without removing it; null when the stack is
            // empty or was never created.
            return sActivities.peek();
        }
        return null;
    }
    
    /**
     * 开发者调用，可以自己传入数据
     */
    private Handler mBaseHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    InitTask task = new InitTask();
                    // Up to API 10 execute already runs tasks in parallel; newer versions may run
                    // execute serially, so the thread pool executor is named to keep one screen's
                    // load from waiting on another's.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        task.execute();
                    } else {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    break;
                case MSG_NETWORK_INVALID:
                    break;
                case MSG_SDCARD_UN_READY:
                    break;
                case MSG_EXCEPTION:
                    // An error is handled only when obj is an Object[] whose first two entries are
                    // an Integer code and a String message; any other shape is dropped without
                    // notice.
                    if (msg.obj != null && (msg.obj instanceof Object[])) {
                        Object[] args = (Object[]) msg.obj;
                        if (args.length >= 2 && (args[0] instanceof Integer) && (args[1] instanceof String)) {
                            handleErrorMsg(((Integer) args[0]).intValue(), (String) args[1]);
                        }
                    }
                    break;
                default:
                    // Unknown codes go to Handler's default handling before the subclass hook
                    // below.
                    super.handleMessage(msg);
                    break;
            }
            // Every message, including MSG_INIT and the system codes, also reaches the subclass
            // handleMessage after the base handling.
            BaseActivity.this.handleMessage(msg);
        };
    };

    /**
     * 获取消息
     * @return
     */
    protected Message obtainMessage(int what, Object obj) {
        Message msg = null;
        // setBaseHandler can set the handler to null; a plain Message with the same what and obj
        // is built then.
        if (mBaseHandler != null) {
            msg = mBaseHandler.obtainMessage(what, obj);
        } else {
            msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
        }
        return msg;
    }

    /**
     * 发送消息
     * @param msg
     */
    protected void sendMessage(Message msg) {
        if (mBaseHandler != null) {
            mBaseHandler.sendMessage(msg);
        } else {
            // Without a handler the message goes straight to the subclass hook on the calling
            // thread, so MSG_INIT would start no InitTask, and the delayed variant below likewise
            // ignores its delay.
            handleMessage(msg);
        }
    }

    /**
     * 延迟发送消息
     * @param msg
     * @param delayMillis
     */
    protected void sendMessage(Message msg, long delayMillis) {
        if (mBaseHandler != null) {
            mBaseHandler.sendMessageDelayed(msg, delayMillis);
        } else {
            handleMessage(msg);
        }
    }

    /**
     * 获取handler
     * @return
     */
    public Handler getBaseHandler() {
        return mBaseHandler;
    }

    /**
     * 设置handler
     * @param baseHandler
     */
    public void setBaseHandler(Handler baseHandler) {
        // A replacement handler receives all later messages instead, so the MSG_INIT and
        // MSG_EXCEPTION dispatch above no longer runs unless the new handler does its own.
        mBaseHandler = baseHandler;
    }

}
