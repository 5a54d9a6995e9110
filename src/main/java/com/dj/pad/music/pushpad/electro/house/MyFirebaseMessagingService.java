/*
 * Turns incoming Firebase data messages into a local notification. onMessageReceived parses the
 * data value under message as JSON and reads its mymessage field, keeping Enjoy! when that fails.
 * showNotification then posts the text on the same channel and with the same notification id 1 as
 * AlarmReceiver, so each post replaces whatever either class showed last. Messages that carry only
 * a notification payload are logged and post nothing here.
 */
package com.dj.pad.music.pushpad.electro.house;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationManager notificationManager;

    /**
     * Picks one of the eight pushpad_drumspads_android drawables with equal chance, since
     * nextInt(8) + 1 spans 1 to 8; it works the same way as AlarmReceiver's picker.
     */
    private int pickRandomIcon() {
        Random random = new Random();
        int index = random.nextInt(8) + 1;
        if (index == 1) {
            return R.drawable.pushpad_drumspads_android_1;
        } else if (index == 2) {
            return R.drawable.pushpad_drumspads_android_2;
        } else if (index == 3) {
            return R.drawable.pushpad_drumspads_android_3;
        } else if (index == 4) {
            return R.drawable.pushpad_drumspads_android_4;
        } else if (index == 5) {
            return R.drawable.pushpad_drumspads_android_5;
        } else if (index == 6) {
            return R.drawable.pushpad_drumspads_android_6;
        } else if (index == 7) {
            return R.drawable.pushpad_drumspads_android_7;
        } else if (index == 8) {
            return R.drawable.pushpad_drumspads_android_8;
        }
        return R.drawable.pushpad_drumspads_android_1;
    }

    /**
     * Unlike AlarmReceiver, this path builds no back stack and writes no PREF_DATE_NOTIF date, so
     * pushed messages are not limited to one a day.
     */
    private void showNotification(String myMessage) {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = "DJ_MUSIC_PUSH_ELECTROHOUSE_PREFERENCES";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("DJ_MUSIC_PUSH_ELECTROHOUSE_PREFERENCES", name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(mChannel);
        }


        // CLEAR_TOP brings an already running MTCursor to the front and closes the activities
        // above it instead of starting another copy.
        final Intent notificationIntent = new Intent(this, MTCursor.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so only the first tap opens
        // MTCursor.
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder values match AlarmReceiver's: a 100 ms buzz, a 1000 ms pause, another 100 ms
        // buzz, and a magenta light 3000 ms on and off. On Android 8.0 and later the channel's
        // settings decide importance and sound.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DJ_MUSIC_PUSH_ELECTROHOUSE_PREFERENCES")
                .setSmallIcon(R.mipmap.pushpad_logo)
                .setContentTitle("PushPad ")
                .setContentText(myMessage)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setVibrate(new long[]{0, 100, 1000, 100})
                .setLights(Color.MAGENTA, 3000, 3000)
                .setContentIntent(contentIntent);

        // Bitmap for BigPictureStyle
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pickRandomIcon());

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
        // The message doubles as summary text so it still shows when the big picture is expanded.
        bigPictureStyle.setSummaryText(myMessage);
        builder.setStyle(bigPictureStyle);


        final Notification notification = builder.build();

        notificationManager.notify(1, notification);

    }

    public MyFirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            String myMessage = "Enjoy!";

            try {
                // A missing message key becomes the string "null" through String.valueOf;
                // JSONObject rejects it, so the fallback text stays. For example, a message of
                // {"mymessage":"Hi there"} shows Hi there, while an object without mymessage
                // throws and keeps Enjoy!.
                JSONObject jsonObject = new JSONObject(String.valueOf(remoteMessage.getData().get("message")));
                myMessage = jsonObject.getString("mymessage");

            } catch (JSONException e) {
                // The error is only printed; a notification is still posted, using the fallback
                // text.
                e.printStackTrace();
            }

            showNotification(myMessage);

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A message with only a notification payload is logged here and nothing is shown by
            // this method.
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
