/*
 * Shared test helpers. launch runs MainActivity through its full setup and drains the main looper,
 * and tab clicks a navigation item and returns whatever fragment then fills frame_container. idle
 * and idleFor run the paused main looper's tasks, while the rest read or seed the meeting_values
 * preferences and the stored history through MeetingStorage. Calling storeMeetings before launch
 * lets the first screens read the seeded history.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingStorage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: starting the app, tapping a tab, running the main looper, stored data. */
final class App {

    static ActivityController<MainActivity> launch() {
        // setup takes the activity through create, start, resume and visible; idling afterwards
        // runs the tasks those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static Fragment tab(MainActivity activity, int itemId) {
        // The click only schedules the fragment change; idling runs it before the container is
        // looked up.
        activity.findViewById(itemId).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs each task that falls due on the way,
        // so periodic updates fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences meetingValues() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("meeting_values", 0);
    }

    static ArrayList<MeetingItem> history() {
        return new MeetingStorage(RuntimeEnvironment.getApplication()).load();
    }

    /** Stores one meeting per minutes value, oldest first, on 1, 2, 3 ... January 2020 at 09:00, each with its attendees and cost. */
    static void storeMeetings(int[] minutes, int[] attendees, float[] costs) {
        ArrayList<MeetingItem> items = new ArrayList<>();
        for (int i = 0; i < minutes.length; i++) {
            // GregorianCalendar months are zero-based, and day i + 1 puts meeting i one day after
            // meeting i - 1.
            long start = new GregorianCalendar(2020, 0, i + 1, 9, 0).getTimeInMillis();
            // The 60000L literal makes the product a long; for example, 90 minutes gives 5400000
            // ms between start and end.
            items.add(new MeetingItem(attendees[i], costs[i], new Date(start), new Date(start + minutes[i] * 60000L)));
        }
        new MeetingStorage(RuntimeEnvironment.getApplication()).save(items);
    }
}
