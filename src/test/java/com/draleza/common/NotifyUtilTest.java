/*
 * Checks the notification path from end to end. NotifyProxy calls schedule alarms, goOff does the
 * system's part by starting AlarmService with an alarm's saved intent, and the shadow managers
 * show what was scheduled and posted. Each test sets up MainActivity first. The assertions confirm
 * that the id is also the notification id, that re-adding an id replaces its alarm, and that
 * remove and clear cancel both alarms and shown notifications.
 */
package com.draleza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.draleza.sdk.NotifyProxy;

import demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyUtilTest {
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void startApp() {
        // setup() runs create, start and resume, so the SDK adapter has its activity before any
        // NotifyProxy call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        notifications = shadowOf(activity.getSystemService(NotificationManager.class));
    }

    /** Does the system's part when an alarm goes off: starts the service with the alarm's intent. */
    private static void goOff(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric never fires alarms by itself. startCommand(0, 1) passes flags 0 and start id
        // 1, and the intent carries the extras that NotifyByAlarm stored.
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void alarmShowsTheNotificationThatOpensTheActivity() {
        long t = System.currentTimeMillis() + 60000L;
        NotifyProxy.AddNotify(7, "Energy full", "Come back and play", t);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(t, scheduled.get(0).getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());

        goOff(scheduled.get(0));
        // The notification is posted under id 7, the same number passed to AddNotify as its type.
        Notification notification = notifications.getNotification(7);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        PendingIntent tap = notification.contentIntent;
        // The tap target is the app's own activity, so NotifyProxy passes demo.MainActivity as
        // activityClass.
        assertEquals("demo.MainActivity", shadowOf(tap).getSavedIntent().getComponent().getClassName());

        NotifyProxy.RemoveNotify(7);
        // The alarm is still listed after goOff, so this checks that RemoveNotify cancels both the
        // alarm and the shown notification.
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
    }

    @Test
    public void addingAnIdAgainReplacesItsAlarmAndRemoveCancelsThatIdOnly() {
        long t = System.currentTimeMillis() + 60000L;
        NotifyProxy.AddNotify(7, "Energy full", "Come back and play", t);
        NotifyProxy.AddNotify(7, "Energy full", "Come back and play", t + 1000L);
        NotifyProxy.AddNotify(8, "Gift", "Your gift is ready", t);
        // There are two alarms, not three, because the second AddNotify(7) builds an equal
        // PendingIntent that replaces the first alarm.
        assertEquals(2, alarms.getScheduledAlarms().size());

        NotifyProxy.RemoveNotify(8);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The remaining alarm is id 7 at t + 1000, so the replacement kept the later time.
        assertEquals(t + 1000L, scheduled.get(0).getTriggerAtMs());
        assertEquals(7, shadowOf(scheduled.get(0).operation).getSavedIntent().getIntExtra("type", 0));
    }

    @Test
    public void clearCancelsEveryAlarmAndNotification() {
        long t = System.currentTimeMillis() + 60000L;
        NotifyProxy.AddNotify(7, "Energy full", "Come back and play", t);
        NotifyProxy.AddNotify(8, "Gift", "Your gift is ready", t);
        // Only one alarm goes off, so one notification is shown and both alarms are still
        // scheduled when ClearNotify runs.
        goOff(alarms.getScheduledAlarms().get(0));
        assertEquals(1, notifications.size());

        NotifyProxy.ClearNotify();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
    }
}
