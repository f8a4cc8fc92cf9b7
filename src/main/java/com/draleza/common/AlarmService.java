/*
 * Posts one local notification each time an alarm from NotifyUtil starts this service with the
 * notification's fields as intent extras. The "type" extra serves as both the notification id and
 * the tap intent's request code, so a later alarm of the same type replaces the shown notification
 * and its tap target. Tapping opens the activity named in "activityClass" and passes "param" on.
 */
package com.draleza.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Started by NotifyUtil's alarms with a notification's fields, and posts that notification.
 */
public class AlarmService extends Service {
    private static final String CHANNEL_ID = "notify";

    public static void StartService(Context context) {
        context.startService(new Intent(context, AlarmService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // StartService sends no fields: only an alarm's intent carries a notification.
        if (intent != null && intent.hasExtra("type")) showNotification(intent);
        // If the process dies, the system does not restart the service with a null intent, because
        // each alarm brings its own intent.
        return START_NOT_STICKY;
    }

    private void showNotification(Intent intent) {
        int id = intent.getIntExtra("type", 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification without a channel is not shown; repeating this
            // call for an existing id does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }

        Intent open = new Intent().setClassName(this, intent.getStringExtra("activityClass"))
                .putExtra("param", intent.getStringExtra("param"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT puts this alarm's extras into an existing PendingIntent with the
        // same id, and Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent tap = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setSubText(intent.getStringExtra("subText"))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setAutoCancel(true)
                .setContentIntent(tap);
        manager.notify(id, builder.build());
    }
}
