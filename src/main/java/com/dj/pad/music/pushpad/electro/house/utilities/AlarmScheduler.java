package com.dj.pad.music.pushpad.electro.house.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dj.pad.music.pushpad.electro.house.AlarmReceiver;

import java.util.Calendar;

/**
 * Schedules the daily reminder broadcast handled by AlarmReceiver.
 */
public class AlarmScheduler {

    private AlarmScheduler() {
    }

    /**
     * Sets an inexact daily alarm that first fires at the next hour:00 (today if still ahead,
     * otherwise tomorrow). Calling it again replaces the previous alarm, since the PendingIntent
     * is the same.
     */
    public static void setAlarm(Context context, int hour) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        // AlarmReceiver ignores broadcasts whose "myPackage" is not this app's package.
        intent.putExtra("myPackage", context.getPackageName());

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Required from Android 12 on; the intent is never modified by the receiver side.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, flags);

        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DATE, 1);
        }

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi);
    }
}
