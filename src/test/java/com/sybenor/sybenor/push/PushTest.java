/*
 * Checks push handling under Robolectric: one test broadcasts a JPush message-received intent,
 * waits for the notification it posts and fires its tap intent to see which screen opens with
 * which extras. The other calls PushManager.stop() and reads the last JPushInterface log line.
 */
package com.sybenor.sybenor.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sybenor.sybenor.main.SchemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * A JPush message reaches MyReceiver through the manifest, PushManager posts a notification, and
 * tapping it (NotificationActionReceiver) opens the screen its yqyunketang:// address names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushWithASchemeOpensItsScreenWhenTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "yqyunketang://live?roomType=1&clazzRoomId=9&courseName=Math";
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.MESSAGE", "Class starts");
        // The url inside data is what the opened screen must receive as load_url.
        push.putExtra("cn.jpush.android.EXTRA", "{\"data\":{\"mgid\":\"m1\",\"type\":100,\"url\":\"" + url + "\"}}");
        app.sendBroadcast(push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The notification is posted asynchronously, so the test polls every 20 ms, pumping the
        // main looper, for up to 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            posted = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, posted.size());
        assertEquals("Class starts", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Sending the content intent does what tapping the notification would.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("load_url"));
        // The title "Math" comes from the courseName parameter of the url.
        assertEquals("Math", opened.getStringExtra("middle_title"));
    }

    /** stop() halts push delivery: it asks JPush to stop pushing, not to resume. */
    @Test
    public void stopAsksJPushToStopPushing() {
        PushManager.getInstance().stop();
        // The last line logged under JPushInterface shows which call stop() made.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPushInterface");
        assertEquals("stopPush", logs.get(logs.size() - 1).msg);
    }
}
