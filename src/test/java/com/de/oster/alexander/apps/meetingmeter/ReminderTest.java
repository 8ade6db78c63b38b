/*
 * Checks the reminder of a running meeting. Setup starts a meeting with the default inputs and
 * fires its scheduled alarm by sending the alarm's PendingIntent, and the tests then use
 * notification 1 and its two actions. Stop saves the meeting and clears the running flag, alarm,
 * notification and button label. Snooze only dismisses the notification and schedules the next
 * alarm about an hour later.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private MainActivity activity;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    /** A meeting runs on the Meeting tab and its reminder alarm fires. */
    @Before
    public void reminderOfARunningMeeting() throws Exception {
        activity = App.launch().get();
        activity.findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the alarm's PendingIntent runs what the alarm would run when due, and idling
        // lets the posted work put up the notification.
        alarms.getNextScheduledAlarm().operation.send();
        App.idle();
    }

    @Test
    public void reminderShowsAndStopSavesTheMeeting() throws Exception {
        // The notification uses the reminder channel and lists Snooze first and Stop second, which
        // the tests address as actions 0 and 1.
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("notification_channel_reminder", reminder.getChannelId());
        assertEquals("Meeting still running", shadowOf(reminder).getContentTitle());
        assertEquals(2, reminder.actions.length);
        assertEquals("Snooze", reminder.actions[0].title);
        assertEquals("Stop", reminder.actions[1].title);

        // the attendees change in the app while the reminder shows, which sets the next reminder
        activity.findViewById(R.id.btn_attendees_inc).performClick();
        // Stop from the notification must end the meeting even after the attendee change set a new
        // alarm: one history item, not running, notification 1 gone, no alarm left, and the button
        // back to Start.
        reminder.actions[1].actionIntent.send();
        App.idle();
        assertEquals(1, App.history().size());
        assertFalse(App.meetingValues().getBoolean("running", true));
        assertNull(shadowOf(notifications).getNotification(1));
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals("Start", ((TextView) activity.findViewById(R.id.btn_start_stop)).getText().toString());
    }

    @Test
    public void snoozeRemindsAgainInAnHour() throws Exception {
        shadowOf(notifications).getNotification(1).actions[0].actionIntent.send();
        App.idle();
        assertNull(shadowOf(notifications).getNotification(1));
        // 5000 ms of slack covers the time between the snooze and this check, and the meeting must
        // still be running.
        long inAnHour = System.currentTimeMillis() + 3600000L;
        assertTrue(Math.abs(alarms.getNextScheduledAlarm().triggerAtTime - inAnHour) < 5000);
        assertTrue(App.meetingValues().getBoolean("running", false));
    }
}
