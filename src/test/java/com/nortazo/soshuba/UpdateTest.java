/*
 * Covers the app-update flow against BackendServer. At start MainActivity shows an UpdateDialog
 * built from the server's update info. Confirming it downloads the APK under a progress
 * notification with id 1234, checks the file's MD5 and starts an install view through
 * FileProvider, and the notification is gone at the end. The same download can be started with a
 * BaseReceiver.INTENT_ACTION_DOWNLOAD_APK broadcast carrying url, fileName and md5, which the
 * second test uses to cover a missing external folder, a path in the name, a mismatched checksum
 * and reuse of an existing good file. The third test sets a forced update level and checks that
 * the dialog cannot be dismissed.
 */
package com.nortazo.soshuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortazo.app.utils.MD5;
import com.nortazo.soshuba.logic.common.BaseReceiver;
import com.nortazo.soshuba.logic.utils.DirUtil;
import com.nortazo.soshuba.ui.activities.MainActivity;
import com.nortazo.soshuba.ui.widgets.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * MD5 the downloaded APK must have, as asserted after a completed download.
     */
    private static final String MD5_OK = "0280a219fb69f39dc076b70a479b32bc";
    /**
     * While BackendServer runs it answers requests to this URL, as the direct read in the receiver
     * test shows.
     */
    private static final String APK_URL = "http://www.bookshop.example/download/soshuba_2.0.apk";

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically; each Robolectric test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity startWithDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the update check's reply, so the test waits for it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout to read the text in
     * tv_process.
     */
    private String progressText(Notification n) {
        return ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_process))
                .getText().toString();
    }

    private Intent download(String fileName, String md5) {
        return new Intent(BaseReceiver.INTENT_ACTION_DOWNLOAD_APK).setPackage(app.getPackageName())
                .putExtra("url", APK_URL).putExtra("fileName", fileName).putExtra("md5", md5);
    }

    /**
     * The install intent must be a content URI from the app's FileProvider authority whose path
     * ends with the APK's name.
     */
    private static void assertInstallView(Intent install, File apk) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.nortazo.app.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/" + apk.getName()));
    }

    @Test
    public void confirmedUpdateDownloadsChecksAndInstalls() {
        startWithDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog, R.id.tv_update_dialog_content).startsWith("最新版本为2.0，更新内容：\n\n1. 搜索结果更准确"));
        // The confirm button shows the download size taken from the update info.
        assertEquals("立即更新（40.0KB）", text(dialog, R.id.btn_update_dialog_confirm));

        dialog.findViewById(R.id.btn_update_dialog_confirm).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs single tasks rather than idling, so the progress notification is caught while still
        // posted. Once the install starts it is removed.
        while (notifications.size() == 0 && !looper.isIdle()) {
            looper.runOneTask();
        }
        Notification progress = notifications.getNotification(1234);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The held notification reads 100% once the install activity has been started.
        assertEquals("100%", progressText(progress));

        File apk = new File(DirUtil.getUpgradeDir(app), "soshuba_2.0.apk");
        assertEquals(MD5_OK, MD5.getFileMD5(apk));
        assertInstallView(shadowOf(app).getNextStartedActivity(), apk);
        assertEquals(0, notifications.size());
    }

    @Test
    public void receiverRefusesPathsAndBadFilesAndReusesGoodOnes() throws Exception {
        // With no external files folder the receiver falls back to the upgrade folder under
        // getFilesDir.
        Context noExternal = new ContextWrapper(app) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        // onReceive is called directly so the receiver sees the wrapper context, not the
        // application context.
        new BaseReceiver().onReceive(noExternal, download("soshuba_2.0.apk", MD5_OK));
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertInstallView(shadowOf(app).getNextStartedActivity(), new File(app.getFilesDir(), "upgrade/soshuba_2.0.apk"));

        // A file name containing a parent path is refused: after idling no notification has been
        // posted.
        app.sendBroadcast(download("../soshuba_2.0.apk", MD5_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());

        File apk = new File(DirUtil.getUpgradeDir(app), "soshuba_2.0.apk");
        // A checksum that does not match ends with the failure text, the file deleted and no
        // install started.
        app.sendBroadcast(download(apk.getName(), "00000000000000000000000000000000"));
        TestSupport.waitFor(() -> notifications.size() > 0
                && progressText(notifications.getNotification(1234)).equals("下载失败!"));
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Writes the correct file in place and then stops the server. The install that follows can
        // only come from the existing file, and it posts no notification.
        try (InputStream in = new URL(APK_URL).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        server.stop();
        app.sendBroadcast(download(apk.getName(), MD5_OK));
        shadowOf(Looper.getMainLooper()).idle();
        assertInstallView(shadowOf(app).getNextStartedActivity(), apk);
        assertEquals(0, notifications.size());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateOrLeave() {
        // Level 2 makes the dialog ignore back presses. Its close icon finishes the activity
        // instead of only closing.
        server.updateLevel = 2;
        MainActivity activity = startWithDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_update_dialog_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
