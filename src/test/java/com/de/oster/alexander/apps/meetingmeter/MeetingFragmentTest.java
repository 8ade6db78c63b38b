/*
 * Exercises the Meeting tab through MainActivity under Robolectric: starting and stopping a
 * meeting with its reminder alarm, the cost and duration displays, history and totalCosts. It also
 * covers input clamping, the plus and minus buttons, repeating while a button is held, the
 * statistics line, and a running meeting outliving activity recreation. Elapsed time is simulated
 * by moving stored start times back instead of waiting, then letting the looper run for a second
 * so the displays refresh.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.history.ui.MeetingFragment;
import app.meeting.storage.MeetingItem;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeetingFragmentTest {

    /**
     * 1800000 ms; with 4 attendees at 8.5 per hour, half an hour costs 4 * 8.5 * 0.5 = 17.
     */
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText notifies the field's text listeners, so the clamping checked in the inputs test
     * shows on the very next read.
     */
    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static AlarmManager alarms(MainActivity activity) {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void startHalfAnHourStopPutsTheMeetingIntoHistoryAndTotal() {
        MainActivity activity = App.launch().get();
        type(activity, R.id.et_attendees, "4");
        type(activity, R.id.et_avg_salary, "8.5");
        activity.findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        // Starting turns the label to Stop, stores running and the attendees in meeting_values,
        // and sets a reminder about an hour ahead; 5000 ms of slack covers the test's own run
        // time.
        assertEquals("Stop", text(activity, R.id.btn_start_stop));
        assertTrue(App.meetingValues().getBoolean("running", false));
        assertEquals(4, App.meetingValues().getInt("attendees", 0));
        long inAnHour = System.currentTimeMillis() + 3600000L;
        assertTrue(Math.abs(shadowOf(alarms(activity)).getNextScheduledAlarm().triggerAtTime - inAnHour) < 5000);

        // half an hour has passed since the start
        MeetingFragment fragment = (MeetingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Both the activity's helper and the fragment keep a start time, so both move back half an
        // hour for the displays and the saved meeting to agree.
        activity.helper.started = new Date(activity.helper.started.getTime() - HALF_HOUR);
        fragment.startTime = new Date(System.currentTimeMillis() - HALF_HOUR);
        // A second of looper time lets the periodic update redraw: cost 17.00, duration 00:30:00,
        // and the total also 17.00 since no earlier meetings exist.
        App.idleFor(1000);
        assertEquals("17.00", text(activity, R.id.tv_this_meeting));
        assertEquals("00:30:00", text(activity, R.id.tv_meeting_duration));
        assertEquals("17.00", text(activity, R.id.tv_total_costs));

        activity.findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        assertEquals("Start", text(activity, R.id.btn_start_stop));
        // Stopping cancels the alarm, clears running, adds 17 to totalCosts, and saves one history
        // item whose end is half an hour after its start, within five seconds.
        assertNull(shadowOf(alarms(activity)).getNextScheduledAlarm());
        assertFalse(App.meetingValues().getBoolean("running", true));
        assertEquals(17f, App.meetingValues().getFloat("totalCosts", 0f), 0.01f);
        ArrayList<MeetingItem> history = App.history();
        assertEquals(1, history.size());
        assertEquals(4, history.get(0).attendees);
        assertEquals(17f, history.get(0).cost, 0.01f);
        assertEquals(HALF_HOUR, history.get(0).end.getTime() - history.get(0).start.getTime(), 5000);
    }

    @Test
    public void stopAfterATabSwitchCancelsTheReminder() {
        MainActivity activity = App.launch().get();
        activity.findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        // Stopping after leaving and re-entering the tab must still cancel the alarm and leave no
        // notification.
        App.tab(activity, R.id.navigation_dashboard);
        App.tab(activity, R.id.navigation_home);
        activity.findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        assertEquals("Start", text(activity, R.id.btn_start_stop));
        assertNull(shadowOf(alarms(activity)).getNextScheduledAlarm());
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void inputsStartFromDefaultsAndStayWithinBounds() {
        MainActivity activity = App.launch().get();
        // Before any input the fields show 2 attendees and a salary of 8.5.
        assertEquals("2", text(activity, R.id.et_attendees));
        assertEquals("8.5", text(activity, R.id.et_avg_salary));

        // Attendees below 1 or empty become 1 and above 99999 become 99999; a salary that is empty
        // or a lone dot becomes 1.0, and one above 99999 becomes 99999.
        type(activity, R.id.et_attendees, "0");
        assertEquals("1", text(activity, R.id.et_attendees));
        type(activity, R.id.et_attendees, "");
        assertEquals("1", text(activity, R.id.et_attendees));
        type(activity, R.id.et_attendees, "123456");
        assertEquals("99999", text(activity, R.id.et_attendees));
        type(activity, R.id.et_avg_salary, "");
        assertEquals("1.0", text(activity, R.id.et_avg_salary));
        type(activity, R.id.et_avg_salary, "100000");
        assertEquals("99999", text(activity, R.id.et_avg_salary));
        type(activity, R.id.et_avg_salary, ".");
        assertEquals("1.0", text(activity, R.id.et_avg_salary));

        // The plus button at the 99999 cap leaves 99999, and the minus button still steps down
        // from there.
        activity.findViewById(R.id.btn_attendees_inc).performClick();
        assertEquals("99999", text(activity, R.id.et_attendees));
        activity.findViewById(R.id.btn_attendees_dec).performClick();
        assertEquals("99998", text(activity, R.id.et_attendees));
        type(activity, R.id.et_avg_salary, "1.5");
        activity.findViewById(R.id.btn_avg_salary_inc).performClick();
        // Salary moves in steps of 1: 1.5 rises to 2.5, then two steps down give 1.5 and 0.5,
        // which is raised to the lower bound 1.0.
        assertEquals("2.5", text(activity, R.id.et_avg_salary));
        activity.findViewById(R.id.btn_avg_salary_dec).performClick();
        activity.findViewById(R.id.btn_avg_salary_dec).performClick();
        assertEquals("1.0", text(activity, R.id.et_avg_salary));
    }

    @Test
    public void holdingAButtonRepeatsUntilTheFingerLifts() {
        MainActivity activity = App.launch().get();
        View inc = activity.findViewById(R.id.btn_attendees_inc);
        long down = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN lets the long-press timeout pass during the second of looper time,
        // and the count, starting at 2, must have repeated up to at least 5.
        inc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        App.idleFor(1000);
        int held = Integer.parseInt(text(activity, R.id.et_attendees));
        assertTrue("repeated while held: " + held, held >= 5);

        // ACTION_UP makes AttendeesIncTouchListener clear attendeesIncrementing, so another second
        // of looper time must leave the value unchanged.
        inc.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        App.idle();
        String released = text(activity, R.id.et_attendees);
        App.idleFor(1000);
        assertEquals(released, text(activity, R.id.et_attendees));
    }

    @Test
    public void statisticsShowFromThreeMeetings() {
        // With only two stored meetings the statistics line stays hidden.
        App.storeMeetings(new int[] {30, 90}, new int[] {3, 4}, new float[] {1f, 3f});
        MainActivity activity = App.launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stats).getVisibility());

        // Three meetings give averages of (3 + 4 + 4) / 3, shown truncated as 3 attendees, (30 +
        // 60 + 90) / 3 = 60 minutes, and (1 + 2 + 3) / 3 = 2.00 cost.
        App.storeMeetings(new int[] {30, 60, 90}, new int[] {3, 4, 4}, new float[] {1f, 2f, 3f});
        // A round trip through another tab makes the Meeting tab read the newly stored history.
        App.tab(activity, R.id.navigation_dashboard);
        App.tab(activity, R.id.navigation_home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_stats).getVisibility());
        assertEquals("3 meetings, on average 3 attendees, 01h00m00s, 2.00", text(activity, R.id.tv_stats));
    }

    @Test
    public void runningMeetingGoesOnAfterRecreation() {
        ActivityController<MainActivity> controller = App.launch();
        type(controller.get(), R.id.et_attendees, "4");
        controller.get().findViewById(R.id.btn_start_stop).performClick();
        App.idle();
        long started = App.meetingValues().getLong("started", 0);
        // commit writes the earlier start synchronously, so the recreated activity reads a meeting
        // that began half an hour ago.
        App.meetingValues().edit().putLong("started", started - HALF_HOUR).commit();

        // The recreated activity must resume the running meeting from meeting_values: label Stop,
        // about 30 minutes, and about 4 * 8.5 * 0.5 = 17.
        MainActivity activity = controller.recreate().get();
        App.idleFor(1000);
        assertEquals("Stop", text(activity, R.id.btn_start_stop));
        // the real clock went on while the activity was recreated
        assertTrue(text(activity, R.id.tv_meeting_duration).startsWith("00:30:0"));
        assertTrue(text(activity, R.id.tv_this_meeting).startsWith("17.0"));
    }
}
