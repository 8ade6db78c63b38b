/*
 * Posts the meeting reminder notification when its alarm broadcast arrives, and schedules or
 * cancels that alarm for other code. onReceive attaches snooze and stop actions that go to
 * NotificationBroadcastReceiver, creates the reminder channel on Android O and later, and posts
 * under notification id 1. scheduleAlarm sets a single RTC_WAKEUP alarm that broadcasts back to
 * this receiver. cancelAlarm removes that alarm and the notification. The alarm fields are shared
 * by scheduleAlarm and cancelAlarm on one instance, and cancelAlarm fills them itself when they
 * are still null.
 */
package com.de.oster.alexander.apps.meetingmeter;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * Shows the meeting reminder notification with snooze and stop actions
 * and schedules the next reminder.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    public static final String TAG = AlarmReceiver.class.getSimpleName();

    /**
     * Set on every onReceive call, and set again by cancelAlarm, so an instance that never
     * received a broadcast still has a manager there.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Null until scheduleAlarm or cancelAlarm runs on this instance.
     */
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;


    @Override
    public void onReceive(Context context, Intent intent){

        intent.getAction();


        // These action strings must match exactly the ones NotificationBroadcastReceiver compares
        // against, or the buttons do nothing.
        Intent snoozeIntent = new Intent(context, NotificationBroadcastReceiver.class);
        snoozeIntent.setAction("com.de.oster.alexander.apps.meetingmeter.snooze");
        Intent stopIntent = new Intent(context, NotificationBroadcastReceiver.class);
        stopIntent.setAction("com.de.oster.alexander.apps.meetingmeter.stop");

        // Both PendingIntents use request code 0, but their intents differ in action, so Android
        // keeps them as two separate PendingIntents.
        PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, 0, snoozeIntent, 0);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, 0);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This builder has no channel and is the one used below Android O; the branch below
        // replaces it.
        this.notificationBuilder = new NotificationCompat.Builder(context, (String) null);

        String channelId = "notification_channel_reminder";
        String channelName = context.getString(R.string.channel_reminder);
        int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;

        // Notification channels exist only from API 26. Creating the channel again with the same
        // id on each receive does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.enableLights(true);
            notificationManager.createNotificationChannel(mChannel);
            // The id passed here is overridden by setChannelId on the next line, so the
            // notification is posted to channelId.
            this.notificationBuilder = new NotificationCompat.Builder(context, channelName);
            this.notificationBuilder.setChannelId(channelId);
        }

        // PRIORITY_MAX only affects devices below Android O; from O on, the channel's
        // IMPORTANCE_DEFAULT governs.
        this.notificationBuilder
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(context.getString(R.string.reminder_text))
            .setSmallIcon(R.drawable.ni_meeting_meter)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentIntent(buildDefaultPendingIntent(context))
            .addAction(R.drawable.ni_repeat, context.getString(R.string.reminder_snooze), snoozePendingIntent)
            .addAction(R.drawable.ni_stop, context.getString(R.string.reminder_stop), stopPendingIntent);

        // Id 1 is the fixed id that cancelAlarm and NotificationBroadcastReceiver cancel. A later
        // notify with the same id replaces this notification instead of adding one.
        notificationManager.notify(1 ,this.notificationBuilder.build());
    }

    /**
     * Tapping the notification body opens MainActivity. FLAG_UPDATE_CURRENT reuses any existing
     * matching PendingIntent and updates its extras.
     */
    private PendingIntent buildDefaultPendingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pi;
    }


    /**
     * Cancels the pending reminder and removes the notification. An instance that did not schedule
     * the alarm builds the same PendingIntent as scheduleAlarm, so any instance cancels it.
     */
    public void cancelAlarm(Context context){
        if (alarmManager == null){
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        }
        alarmManager.cancel(alarmIntent);
        // Fetched here because notificationManager is null on instances where onReceive never ran.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    /**
     * AlarmManager.set replaces any earlier alarm with an equal PendingIntent, so repeated snoozes
     * leave only one reminder pending.
     */
    public void scheduleAlarm(Context context)
    {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);


        // Remind again in one hour
        Calendar calendar = Calendar.getInstance();
        // 3600000 ms is 60 × 60 × 1000. set is inexact from API 19, so the system may deliver the
        // alarm somewhat later.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 3600000L, alarmIntent);
    }


}
