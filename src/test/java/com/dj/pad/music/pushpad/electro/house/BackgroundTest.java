/*
 * Robolectric tests for the daily reminder alarm, the boot receiver and the push message service,
 * each delivered through the framework as the system would. Broadcasts go through
 * app.sendBroadcast, followed by idling the main looper so that receivers run. Push messages reach
 * a service built by Robolectric as a RemoteMessage wrapping a Bundle. Results are read from the
 * shadows of AlarmManager and NotificationManager. The reminder's once-a-day rule depends on the
 * PREF_DATE_NOTIF string in Prefs, which one test rewrites to move the last shown date back a day.
 */
package com.dj.pad.music.pushpad.electro.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** The daily reminder, the boot receiver and push messages, delivered as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class BackgroundTest {

    /**
     * Set afresh before each test, so no test sees another's application instance.
     */
    private Application app;

    @Before
    public void setUp() {
        WavMediaInfo.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** J31: the main screen's start schedules the reminder; its alarm posts a notification that opens the main screen. */
    @Test
    public void dailyReminderScheduledAtStartOpensTheMainScreen() throws Exception {
        AppStartTest.startMain(new Intent(app, MTCursor.class));
        // getNextScheduledAlarm returns null when nothing was scheduled, which would fail with a
        // NullPointerException on the next line.
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Fires the alarm's PendingIntent the way AlarmManager would; the idle lets the receiver
        // run and post its notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.notif_text), text(posted.get(0)));
        // Tapping the notification sends its content intent, which must start MTCursor.
        posted.get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(MTCursor.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** AlarmReceiver: only for this app's package, at most once a day. */
    @Test
    public void reminderNeedsThisPackageAndPostsOnceADay() {
        Intent own = new Intent(app, AlarmReceiver.class).putExtra("myPackage", app.getPackageName());
        // Without the myPackage extra, or with another package's name in it, the receiver posts
        // nothing.
        deliver(new Intent(app, AlarmReceiver.class));
        deliver(new Intent(app, AlarmReceiver.class).putExtra("myPackage", "com.other.app"));
        assertEquals(0, notifications().size());
        deliver(own);
        assertEquals(1, notifications().size());
        // After clearing the shade, a second delivery on the same day still posts nothing, so the
        // once-a-day rule does not depend on the first notification still being shown.
        manager().cancelAll();
        deliver(own);
        assertEquals(0, notifications().size());
        // last shown yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The date is written through AppUtils.formatDate, in the same form the receiver stores,
        // so that it reads as a day other than today.
        Prefs.putString(app, "PREF_DATE_NOTIF", AppUtils.formatDate(yesterday.getTime()));
        deliver(own);
        assertEquals(1, notifications().size());
    }

    /** J32: BOOT_COMPLETED reschedules the reminder daily at 20:00 to AlarmReceiver. */
    @Test
    public void bootReschedulesTheReminderAtEightPm() {
        // An implicit broadcast, so it reaches only the receivers the manifest registers for
        // BOOT_COMPLETED.
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long now = Calendar.getInstance().getTimeInMillis();
        // The trigger must be the next 20:00 still to come; run at 21:00, that is tomorrow's
        // 20:00, 23 hours ahead.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals(app.getPackageName(), sent.getStringExtra("myPackage"));
    }

    /** J33: a data message with "mymessage" JSON posts that text. */
    @Test
    public void pushDataMessagePostsItsText() throws Exception {
        // The JSON text sits in the data payload under the key "message".
        receive(data("message", "{\"mymessage\":\"New kit out!\"}"));
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("New kit out!", text(posted.get(0)));
        posted.get(0).contentIntent.send();
        assertEquals(MTCursor.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Any other data message says "Enjoy!"; a notification-only message posts nothing. */
    @Test
    public void otherDataMessagesSayEnjoyAndNotificationOnlyPostsNothing() {
        // These keys are where RemoteMessage finds a notification payload, so the message carries
        // a notification and no data text.
        Bundle notificationOnly = data("gcm.n.e", "1");
        notificationOnly.putString("gcm.n.body", "Hello");
        receive(notificationOnly);
        assertEquals(0, notifications().size());
        // Three misses: text that is not JSON, JSON without mymessage, and a key other than
        // "message".
        String[][] others = {{"message", "not json"}, {"message", "{\"other\":\"x\"}"}, {"promo", "x"}};
        for (String[] other : others) {
            receive(data(other[0], other[1]));
            assertEquals(other[0] + "=" + other[1], "Enjoy!", text(notifications().get(0)));
            // Clearing after each case keeps get(0) pointing at the notification from the next
            // case.
            manager().cancelAll();
        }
    }

    private void deliver(Intent broadcast) {
        // sendBroadcast only queues delivery; idling the main looper runs the receiver's
        // onReceive.
        app.sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();
    }

    private void receive(Bundle message) {
        // create() runs the service's onCreate; onMessageReceived is then called directly, the way
        // the messaging library would call it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    private static Bundle data(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    private static String text(Notification notification) {
        // Throws a NullPointerException if the notification has no EXTRA_TEXT.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
