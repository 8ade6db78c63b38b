package com.de.oster.alexander.apps.meetingmeter;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Handles the snooze and stop actions of the reminder notification.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = NotificationBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // A new instance: cancelAlarm builds the same PendingIntent as the one that scheduled the
        // alarm, so it still cancels it.
        AlarmReceiver alarmReceiver = new AlarmReceiver();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String action = intent.getAction();
        // These action strings must match the ones set on the snooze and stop intents in
        // AlarmReceiver.
        if ("com.de.oster.alexander.apps.meetingmeter.snooze".equals(action)) {
            alarmReceiver.scheduleAlarm(context);

            // Dismiss the notification
            notificationManager.cancel(1);
        } else if ("com.de.oster.alexander.apps.meetingmeter.stop".equals(action)){
            // The meeting is saved before the local broadcast goes out. Only receivers registered
            // with LocalBroadcastManager in this process get "stop_meeting".
            alarmReceiver.cancelAlarm(context);
            MainActivity.saveMeeting(context);
            // Dismiss the notification
            notificationManager.cancel(1);
            Intent mainIntent = new Intent("com.de.oster.alexander.apps.meetingmeter.stop_meeting");
            LocalBroadcastManager.getInstance(context).sendBroadcast(mainIntent);
        }
    }
}
