/*
 * Checks the push path from the push SDK's PushManager into the app's PushFactory. The client id
 * is handed to the app's listener, and notice messages become notifications. A message reaches the
 * app either as an ACTION_MESSAGE broadcast carrying payload bytes or through a direct
 * filterPusMessage call, and both are checked through the shadow NotificationManager. The second
 * test sends four bad messages and expects no notification at all.
 */
package com.nortazo.soshuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alteren.app.module.push.PushFactory;
import com.igexin.sdk.PushManager;
import com.nortazo.soshuba.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Notice body placed inside the message wrapper. Its title and content are what a shown
     * notification must carry.
     */
    private static final String NOTICE = "{\"noticeType\":1,\"title\":\"新书上架\",\"content\":\"Java从入门到精通（第5版）降价了\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void clientIdIsHandedOnAndNoticeIsShown() throws Exception {
        // Idling lets startup post the registration broadcast checked below.
        shadowOf(Looper.getMainLooper()).idle();
        String cid = PushManager.getInstance().getClientid(app);
        assertNotNull(cid);
        // The first broadcast sent is the registration: action extra 10002 with the client id.
        Intent registered = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(PushManager.ACTION_MESSAGE, registered.getAction());
        assertEquals(10002, registered.getIntExtra("action", 0));
        assertEquals(cid, registered.getStringExtra("clientid"));

        List<String> handedOn = new ArrayList<>();
        // The listener gets (type, id). After one idle it has been called once, with type 0 and
        // the known client id.
        PushFactory.getPushManager().initPush(app, (type, id) -> handedOn.add(type + ":" + id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("0:" + cid), handedOn);

        // A payload message: action extra 10001, task and message ids, and the JSON wrapper as
        // UTF-8 bytes.
        app.sendBroadcast(new Intent(PushManager.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", ("{\"type\":1,\"body\":" + NOTICE + "}").getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("新书上架", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Java从入门到精通（第5版）降价了", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.getSmallIcon().loadDrawable(app));
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(
                shadowOf(shown.contentIntent).getSavedIntent(), PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        Thread.sleep(150);
        // A second notice with another title, sent as a direct call. Both notifications are kept,
        // and each content intent's "notice" extra holds its own title.
        PushFactory.getPushManager().filterPusMessage(app, null, "{\"type\":1,\"body\":" + NOTICE.replace("新书上架", "到货提醒") + "}");
        assertEquals(2, notifications.size());
        for (Notification each : notifications.getAllNotifications()) {
            assertTrue(shadowOf(each.contentIntent).getSavedIntent().getStringExtra("notice")
                    .contains(each.extras.getString(Notification.EXTRA_TITLE)));
        }
    }

    @Test
    public void badTypeEmptyOrDebugMessagesShowNothing() {
        // Truncated JSON, type 0, an empty body string, and a message with debug set to true.
        for (String msg : new String[] {"{\"type\":1,\"body\":", "{\"type\":0,\"body\":" + NOTICE + "}",
                "{\"type\":1,\"body\":\"\"}", "{\"type\":1,\"debug\":true,\"body\":" + NOTICE + "}"}) {
            PushFactory.getPushManager().filterPusMessage(app, null, msg);
        }
        assertEquals(0, notifications.size());
    }
}
