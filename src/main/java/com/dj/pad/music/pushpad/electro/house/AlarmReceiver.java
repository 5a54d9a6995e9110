/*
 * Posts at most one reminder notification per calendar day, and only when the alarm broadcast
 * names this app's own package. onReceive compares today's formatted date with the one stored
 * under PREF_DATE_NOTIF and saves today before posting. On Android 8.0 and later it also registers
 * the notification channel, and a tap opens MTCursor with a back stack built for it. The
 * notification uses the same channel id and notification id 1 as MyFirebaseMessagingService, so a
 * post from either class replaces the one shown before.
 */
package com.dj.pad.music.pushpad.electro.house;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    public AlarmReceiver() {
    }

    /**
     * Returns one of the eight pushpad_drumspads_android drawables with equal chance: nextInt(8) +
     * 1 yields 1 through 8, and each number maps to the drawable with the same suffix.
     */
    private int pickRandomIcon(){
        Random random = new Random();
        int index = random.nextInt(8) + 1;
        if(index == 1){
            return R.drawable.pushpad_drumspads_android_1;
        }else if(index == 2){
            return R.drawable.pushpad_drumspads_android_2;
        }else if(index == 3){
            return R.drawable.pushpad_drumspads_android_3;
        }else if(index == 4){
            return R.drawable.pushpad_drumspads_android_4;
        }else if(index == 5){
            return R.drawable.pushpad_drumspads_android_5;
        }else if(index == 6){
            return R.drawable.pushpad_drumspads_android_6;
        }else if(index == 7){
            return R.drawable.pushpad_drumspads_android_7;
        }else if(index == 8){
            return R.drawable.pushpad_drumspads_android_8;
        }
        return R.drawable.pushpad_drumspads_android_1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Skip notification if it has been shown today
        final Calendar yesterday = Calendar.getInstance();
        // Yesterday's date is the default when the preference is missing, so on first run the
        // stored value differs from today and the notification goes ahead.
        yesterday.add(Calendar.DATE, -1);

        final String yesterdayDate = AppUtils.formatDate(yesterday.getTime());
        final String todayDate = AppUtils.formatDate(Calendar.getInstance().getTime());
        // Both sides of the comparison come from AppUtils.formatDate, so the daily check only
        // works while they are formatted the same way.
        final String lastNotificationDate = Prefs.getString(context, "PREF_DATE_NOTIF", yesterdayDate);

        // The broadcast must carry a myPackage extra equal to this app's package name; if the
        // extra is missing or names another package, nothing is posted and the stored date stays
        // as it was.
        String myPackage = intent.getStringExtra("myPackage");
        String currentPackage = context.getApplicationContext().getPackageName();

        if (!(todayDate.equals(lastNotificationDate)) && myPackage != null && myPackage.equals(currentPackage)) {

            // Today's date is saved before anything is built, so a second broadcast on the same
            // day is skipped even if posting below throws.
            Prefs.putString(context, "PREF_DATE_NOTIF", todayDate);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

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

            Intent resultIntent = new Intent(context, MTCursor.class);

            // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(MTCursor.class);

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);

            final String messageToTheUser = context.getResources().getString(R.string.notif_text);

            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent from an
            // earlier day and refreshes its extras rather than creating a separate one.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );


            final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The vibration pattern starts at once, buzzes 100 ms, pauses 1000 ms and buzzes 100
            // ms; the light blinks magenta 3000 ms on and 3000 ms off. On Android 8.0 and later
            // the channel's settings, not these builder values, decide importance and sound.
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "DJ_MUSIC_PUSH_ELECTROHOUSE_PREFERENCES")
                            .setSmallIcon(R.mipmap.pushpad_logo)
                            .setContentTitle("PushPad ")
                            .setContentText(messageToTheUser)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true)
                            .setSound(alarmSound)
                            .setVibrate(new long[]{0, 100, 1000, 100})
                            .setLights(Color.MAGENTA, 3000, 3000)
                            .setContentIntent(resultPendingIntent);

            // Bitmap for BigPictureStyle
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), pickRandomIcon());

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
            // The message doubles as summary text so it stays visible when the big picture is
            // expanded.
            bigPictureStyle.setSummaryText(messageToTheUser);
            builder.setStyle(bigPictureStyle);


            final Notification notification = builder.build();

            // The id is fixed at 1, so each post replaces any id-1 notification still showing,
            // including those from MyFirebaseMessagingService.
            notificationManager.notify(1, notification);

        }

    }
}
