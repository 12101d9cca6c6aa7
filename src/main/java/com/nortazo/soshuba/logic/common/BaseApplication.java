/*
 * Sets up each process at startup. It stores itself as a static instance and turns on library
 * logging when meta-data asks for it. It then finds its own process among the running ones and
 * runs the full setup only in the process whose name equals the package name. That setup registers
 * activity lifecycle tracking, starts analytics, push and optional hot-fix patching, and installs
 * the crash handler last. The started-activity count kept by the lifecycle callbacks is read
 * through getActivityCount.
 */
package com.nortazo.soshuba.logic.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alteren.app.module.push.PushFactory;
import com.nortazo.app.asynchttp.utils.AsyncHttpLog;
import com.nortazo.app.database.utils.DbLogUtil;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.soshuba.logic.business.push.PushReveiver;
import com.nortazo.soshuba.logic.utils.MetaDataUtil;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseApplication extends Application {

  private static final String TAG = BaseApplication.class.getSimpleName();

  private static BaseApplication sContext = null;// 上下文环境

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so getInstance works for code run during the rest of onCreate; before onCreate
    // runs, getInstance returns null.
    sContext = this;

    // 开启日志
    if (MetaDataUtil.isShowLog(this)) {
      AsyncHttpLog.enableLog();
      DbLogUtil.enableLog();
      LogUtil.enableLog();
    }

    /* 获得当前进程的ID */
    int pid = android.os.Process.myPid();
    /* 获得系统的ActivityManager，负责管理Activity跟Service */
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

    // 1、对于常服务进程的初始化
    /* 获得运行中的进程的集合 */
    List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
    if (runningApps != null && !runningApps.isEmpty()) {
      for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
        if (procInfo.pid == pid) {
          // 当前进程与运营中的进程进行匹配
          LogUtil.i(TAG, "准备初始化[" + pid + "]：" + procInfo.processName);
          // A process named packageName runs appInit; one named packageName plus ":pushservice"
          // takes the second branch, which runs nothing, so push and SDK setup happen only in the
          // main process.
          if (procInfo.processName.equals(this.getPackageName())) {
            // 常驻进程初始化
            appInit();
          }
          else if (procInfo.processName.equals(this.getPackageName() + ":pushservice")) {
            // 独立推送进程初始化
          }
        }
      }
    }

    LogUtil.i(TAG, "进程" + pid + "的Application启动完成...");
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  /**
   * 功能描述：获取上下文环境
   * 
   * @return 返回环境信息
   */
  public static BaseApplication getInstance() {
    return sContext;
  }

  /**
   * 功能描述：主进程初始化
   */
  private void appInit() {
    regLifecycleCallback();

    // 第三方服务初始化
    initThirdpartySdk();

    // Installed last because the handler's constructor saves the default handler in place at this
    // moment; any handler set by the SDK calls above becomes the one it falls back to.
    Thread.setDefaultUncaughtExceptionHandler(new BaseUncaughtExceptionHandler(this));
  }

  /**
   * 功能描述：第三方服务初始化
   */
  private void initThirdpartySdk() {
    // umeng集成
    MobclickAgent.updateOnlineConfig(this);

    // 推送
    PushFactory.getPushManager().initPush(this, new PushReveiver());

    // 阿里热更新
    if (MetaDataUtil.getHotFixEnable(this)) {
      SophixManager.getInstance().setContext(this).setAppVersion(PackageUtil.getVersionName(this))
          .setAesKey(null).setEnableDebug(MetaDataUtil.getHotFixDebug(this))
          .setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(final int mode, final int code, final String info,
                final int handlePatchVersion) {
              // Only a load failure leads to action: cleanPatches drops the local patches so the
              // failing one is not loaded again at the next start.
              if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                // 表明补丁加载成功
              } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                // 表明新补丁生效需要重启
              } else if (code == PatchStatus.CODE_LOAD_FAIL) {
                // 内部引擎异常, 清空本地补丁, 防止失败补丁重复加载
                SophixManager.getInstance().cleanPatches();
              }
            }
          }).initialize();
    }
  }

  /**
   * Counts activities that are started but not yet stopped. For example, A starts (1), A opens B
   * and B starts (2), then A stops (1). Zero means no activity is started. Only the callbacks
   * registered in appInit change it, so outside the main process it stays 0.
   */
  private int mActivityCount = 0;

  /**
   * 功能描述：注册生命周期函数
   */
  private void regLifecycleCallback() {
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

      @Override
      public void onActivityStopped(Activity activity) {
        mActivityCount--;
      }

      @Override
      public void onActivityStarted(Activity activity) {
        mActivityCount++;
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }
    });
  }

  public int getActivityCount() {
    return mActivityCount;
  }

}
