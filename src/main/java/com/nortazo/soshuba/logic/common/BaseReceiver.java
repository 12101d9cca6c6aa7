/*
 * Handles two broadcasts: an APK download request and a connectivity change. For a download it
 * validates the url and file name and shows an ongoing notification. If a matching file is already
 * in the upgrade directory, it installs that file at once. Otherwise it clears the directory,
 * downloads the file, updates the notification's progress, and installs the file once any supplied
 * MD5 matches.
 */
package com.nortazo.soshuba.logic.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.soshuba.R;
import com.nortazo.soshuba.logic.utils.DirUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class BaseReceiver extends BroadcastReceiver {

  public static final String INTENT_ACTION_DOWNLOAD_APK = "com.nortazo.app.ACTION_DOWNLOAD_APK";
  public static final String INTENT_EXTRA_DOWNLOAD_APK_VERSION_NAME = "versionName";// 版本名
  public static final String INTENT_EXTRA_DOWNLOAD_APK_URL = "url";// 下载路径
  public static final String INTENT_EXTRA_DOWNLOAD_APK_FILE_NAME = "fileName";// 文件名
  public static final String INTENT_EXTRA_DOWNLOAD_APK_MD5 = "md5";// 文件MD5


  /**
   * One fixed id is used for every download, so a new download replaces the previous notification
   * and cancel removes whichever one is shown.
   */
  private final int notificationId = 1234;

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if (INTENT_ACTION_DOWNLOAD_APK.equals(action)) {
      // 下载APK
      downloadAPK(context, intent);
    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      // 网络变化
      networkStateChanged(context);
    }

  }

  /**
   * 功能描述：下载APK
   * 
   * @param context
   * @param intent
   */
  private void downloadAPK(Context context, Intent intent) {
    // These literal keys equal the INTENT_EXTRA_DOWNLOAD_APK_URL, _FILE_NAME and _MD5 constants; a
    // change to one side has to be made on both.
    String url = intent.getStringExtra("url");
    String fileName = intent.getStringExtra("fileName");
    String md5 = intent.getStringExtra("md5");

    if (TextUtils.isEmpty(url)) {
      // 为空，不下载APK
      return;
    }

    // The name must be a bare file name. Anything that File.getName would shorten, such as
    // "a/b.apk", is rejected, as are "." and "..", so the download lands directly in the upgrade
    // directory.
    if (TextUtils.isEmpty(fileName) || !new File(fileName).getName().equals(fileName)
        || ".".equals(fileName) || "..".equals(fileName)) {
      // 文件名只能位于升级目录下
      return;
    }

    final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_upgrade);
    final NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Tapping the notification reuses the incoming broadcast intent as an activity intent, with
    // request code 1; FLAG_UPDATE_CURRENT refreshes its extras.
    final PendingIntent pendingIntent =
        PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    views.setTextViewText(R.id.tv_name, "正在下载：" + fileName);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
    mBuilder.setContent(views).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)// 设置该通知优先级
        .setAutoCancel(false)// 用户单击面板时不自动取消通知
        .setOngoing(true)// ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        .setSmallIcon(R.drawable.ic_launcher);

    final Notification notification = mBuilder.build();
    notificationManager.notify(notificationId, notification);

    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
      url = "http://" + url;
    }
    // Recorded before md5 is replaced below, so the post-download check runs only when the sender
    // supplied an MD5. Otherwise md5 becomes the digest of the url and is used only in the
    // existing-file comparison.
    final boolean md5Provided = !TextUtils.isEmpty(md5);
    if (TextUtils.isEmpty(md5)) {
      md5 = MD5.hexdigest(url);// 获取url的md5
    }
    final String expectedMd5 = md5;

    File file = new File(DirUtil.getUpgradeDir(context), fileName);
    if (file.exists()) {
      // 存在文件，验证MD5
      String fileMD5 = MD5.getFileMD5(file);
      if (fileMD5.equalsIgnoreCase(md5)) {
        notificationManager.cancel(notificationId);
        installApk(context, file);
        return;
      }
    }

    // The file's parent is the upgrade directory, so this removes it whole, including any earlier
    // package, before the new download is written there.
    if (file.getParentFile().exists()) {
      FileUtil.deleteDirRecursive(file.getParentFile());
    }

    // 请求下载网络连接
    AsyncHttpUtil.downloadFile().mainThread(true).url(url).fileDir(DirUtil.getUpgradeDir(context))
        .fileName(fileName).build()
        .request(new DownloadRequestCallable() {

          @Override
          public void onFailed(final int error, String errMessage) {
            views.setTextViewText(R.id.tv_process, "下载失败!");
            views.setTextColor(R.id.tv_process, context.getResources().getColor(R.color.common_red));
            // The same notification, which holds views, is posted again so the failure text shows;
            // auto-cancel now lets the user dismiss it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);
            MobclickAgent.reportError(context, "下载升级包失败：" + errMessage);
          }

          @Override
          public void onTransfering(final long fileSize, final long transferedBytes) {
            // Gives the progress as a whole percent: 2,500,000 of 10,000,000 bytes gives 0.25 *
            // 100 = 25, and the cast truncates, so 99.9 shows as 99.
            int percent = (int) (((float) transferedBytes / fileSize) * 100);
            views.setTextViewText(R.id.tv_process, percent + "%");
            views.setProgressBar(R.id.pb_download, 100, percent, false);
            notificationManager.notify(notificationId, notification);
          }

          @Override
          public void onSuccess() {
            // Without a supplied MD5 the file is installed unchecked; a mismatch deletes the file
            // and reuses onFailed with code -1 to show the failure.
            if (md5Provided && !expectedMd5.equalsIgnoreCase(MD5.getFileMD5(file))) {
              file.delete();
              onFailed(-1, "文件校验失败");
              return;
            }
            notificationManager.cancel(notificationId);
            installApk(context, file);
          }
        });
  }

  /**
   * 功能描述：网络变化
   * 
   * @param context 环境信息
   */
  private void networkStateChanged(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    // Connected wins if either network is connected. Otherwise wifi is tested first, so the mobile
    // case is reached only when there is no wifi NetworkInfo.
    if ((wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
        || (mobileNetworkInfo != null
            && mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED)) {
      // 网络已连接
    }
    else if (wifiNetworkInfo != null && wifiNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
      // wifi断线
    } else if (mobileNetworkInfo != null
        && mobileNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
      // mobile断线
    }
  }

  /**
   * 功能描述：安装APK包
   * 
   * @param context
   * @param file
   */
  public static void installApk(Context context, File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Needed because the context may not be an Activity, as with the receiver context used here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri =
          FileProvider.getUriForFile(context, "com.nortazo.app.fileprovider", file);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    else {
      uri = Uri.fromFile(file);
    }

    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

}
