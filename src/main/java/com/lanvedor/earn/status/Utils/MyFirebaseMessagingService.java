/*
 * Receives Firebase Cloud Messaging messages, logs their sender and any data payload, and turns
 * the body of a notification payload into a local notification. Tapping that notification opens
 * Home_Activity. Data-only messages are logged but produce no notification. Each notification uses
 * id 0, so a new one replaces any previous one from this service still shown.
 */
package com.lanvedor.earn.status.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMessagingService";
    private static final String CHANNEL_ID = "notifications";

    /**
     * Firebase calls this for data messages, and for notification messages while the app is in the
     * foreground. In the background, notification messages are shown by the system and do not
     * reach this method.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("From", remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("Message Data", remoteMessage.getData().toString());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("Message Body", String.valueOf(remoteMessage.getNotification().getBody()));
            sendnotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendnotification(String message) {
        Intent mIntent = new Intent(this, Home_Activity.class);
        // CLEAR_TOP finishes any activities above an existing Home_Activity in the task and brings
        // it to the front.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,mIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern alternates off and on in milliseconds: 500 off, 1000 on, 500 off,
        // 1000 on. The light flashes red 3000 ms on and 3000 ms off. From Android 8.0 the
        // channel's settings decide sound, vibration and lights instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("You have new notification").setContentText(message).setVibrate(new long[]{500, 1000, 500, 1000}).setLights(Color.RED, 3000, 3000).setAutoCancel(true).setSound(uri).setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later show a notification only on a channel the app has created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every message is fine.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 replaces any earlier notification posted by this method.
        mNotificationManager.notify(0, builder.build());
    }
}
