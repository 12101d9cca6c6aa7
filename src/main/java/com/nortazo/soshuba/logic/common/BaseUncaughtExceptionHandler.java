/*
 * Crash handler installed by BaseApplication. When meta-data enables showing uncaught exceptions,
 * it passes them to the previous default handler; otherwise it kills its own process at once.
 */
package com.nortazo.soshuba.logic.common;

import android.content.Context;

import com.nortazo.soshuba.logic.utils.MetaDataUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

  private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = null;// 系统异常处理中心
  private Context mContext = null;

  public BaseUncaughtExceptionHandler(Context context) {
    // Captured at construction, so this is whichever default handler was set before this one
    // replaces it.
    mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    mContext = context;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    if (MetaDataUtil.isShowUncaughtexception(mContext)) {
      mUncaughtExceptionHandler.uncaughtException(thread, ex);

      ByteArrayOutputStream errorOs = new ByteArrayOutputStream();
      ex.printStackTrace(new PrintStream(errorOs));
    } else {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

}
