/*
 * Schedules and cancels local notifications keyed by an int id. NotifyByAlarm packs a
 * NotifyObject's fields into an AlarmService intent and sets an RTC_WAKEUP alarm at firstTime;
 * RemoveNotify undoes one id and ClearNotify undoes all of them. Alarms are matched through a
 * PendingIntent built the same way in alarmIntent, with the id as request code. The ids still
 * scheduled are mirrored as a string set in SharedPreferences, so ClearNotify can find their
 * alarms in a later process.
 */
package com.draleza.common;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Schedules local notifications with AlarmManager, one alarm per id; the alarm starts AlarmService,
 * which posts the notification. Pending ids are kept in SharedPreferences so they outlive the process.
 */
public class NotifyUtil {
    private static final String PREFS = "NotifyUtil";
    private static final String IDS = "ids";

    public static void NotifyByAlarm(Context context, NotifyObject obj) {
        Intent intent = new Intent(context, AlarmService.class)
                .putExtra("type", obj.type)
                .putExtra("title", obj.title)
                .putExtra("subText", obj.subText)
                .putExtra("content", obj.content)
                .putExtra("param", obj.param)
                .putExtra("activityClass", obj.activityClass);
        // An equal PendingIntent (same id, same service) replaces the earlier alarm of that id.
        getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, obj.firstTime, alarmIntent(context, obj.type, intent));

        // The id is stored as a decimal string, and re-adding an id leaves the set unchanged,
        // which matches the single alarm that remains.
        Set<String> ids = getIds(context);
        ids.add(String.valueOf(obj.type));
        saveIds(context, ids);
    }

    public static void RemoveNotify(Context context, int id) {
        cancelAlarm(context, id);
        // This also removes the notification if its alarm has already fired and it is still on
        // screen.
        getNotificationManager(context).cancel(id);

        Set<String> ids = getIds(context);
        ids.remove(String.valueOf(id));
        saveIds(context, ids);
    }

    public static void ClearNotify(Context context) {
        for (String id : getIds(context)) {
            // Ids were saved with String.valueOf(int), so each one parses back: "7" cancels the
            // alarm with request code 7.
            cancelAlarm(context, Integer.parseInt(id));
        }
        // cancelAll removes every notification this app posted, including ones whose ids are not
        // in the set.
        getNotificationManager(context).cancelAll();
        saveIds(context, new HashSet<String>());
    }

    private static PendingIntent alarmIntent(Context context, int id, Intent intent) {
        return PendingIntent.getService(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void cancelAlarm(Context context, int id) {
        // A bare intent still matches the scheduled one, because PendingIntent matching ignores
        // extras and relies on the component and request code.
        getAlarmManager(context).cancel(alarmIntent(context, id, new Intent(context, AlarmService.class)));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> getIds(Context context) {
        // The set that getStringSet returns must not be modified, so callers get a copy that they
        // can add to or remove from.
        return new HashSet<>(getPrefs(context).getStringSet(IDS, new HashSet<String>()));
    }

    private static void saveIds(Context context, Set<String> ids) {
        getPrefs(context).edit().putStringSet(IDS, ids).apply();
    }
}
