/*
 * Runs the app's Firebase messaging service and its login and register screens under Robolectric.
 * Each test checks what reaches the shadowed NotificationManager, the log and the preferences. A
 * message with only data keys must post nothing, while one with notification keys posts a
 * notification on a registered channel whose tap opens Home_Activity. The PhoneLog shadow makes
 * Log.d reject a null message, as the device does. The token request that cannot succeed here must
 * log its failure and leave both screens running.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.Register_Activity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Utils.MyFirebaseMessagingService;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.Objects;

/** Firebase messages become notifications; the token request fails quietly without Google services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationMessagePostsANotificationThatOpensHome() {
        // The service is built and created through Robolectric, so onMessageReceived can be called
        // directly without a real Firebase connection.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("offer", "double coins");
        // This bundle has only custom data keys and no gcm.n.* keys, so it counts as a data
        // message. The count staying at zero shows data alone never posts a notification.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        Bundle message = new Bundle();
        message.putString("from", "1234567890");
        // The gcm.n.* keys turn the bundle into a notification message, so RemoteMessage carries a
        // notification payload with this body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "New statuses are waiting for you");
        service.onMessageReceived(new RemoteMessage(message));
        // Only one notification has been posted so far, so index zero is the one built from the
        // second message.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New statuses are waiting for you", "" + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // On API 26 and above, a notification posted on a channel that was never created is not
        // shown, so the channel must exist in the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The content intent's saved component shows that tapping the notification leads to the
        // home screen.
        assertEquals(Home_Activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The phone's log, which refuses a message that is null. */
    @Implements(Log.class)
    public static class PhoneLog extends ShadowLog {
        /**
         * Replaces ShadowLog.d only for tests that install this shadow. A call with a null message
         * throws NullPointerException instead of logging, which fails the test.
         */
        @Implementation
        protected static int d(String tag, String msg) {
            return ShadowLog.d(tag, Objects.requireNonNull(msg, "println needs a message"));
        }
    }

    /**
     * With PhoneLog installed, any Log.d call that passes the missing body would throw. One posted
     * notification shows that a title-only message gets through.
     */
    @Test
    @Config(shadows = PhoneLog.class)
    public void messageWithATitleButNoBodyStillPostsANotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("from", "1234567890");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Double coins today");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void tokenRequestWithoutGoogleServicesLeavesTheScreensUp() {
        // Starts the test server and the phone setup the login and register screens need before
        // they request a token.
        TestSupport.server();
        TestSupport.setUpPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Register_Activity register = Robolectric.buildActivity(Register_Activity.class).setup().get();
        // Each screen logs one failure under the tag "failed", so waiting for exactly two entries
        // means both token requests have finished.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("failed").size() == 2);
        assertFalse(login.isFinishing());
        assertFalse(register.isFinishing());
        // A failed request must not store an empty or partial token under gcm_id.
        assertFalse(PreferenceHelper.contains("gcm_id"));
    }
}
