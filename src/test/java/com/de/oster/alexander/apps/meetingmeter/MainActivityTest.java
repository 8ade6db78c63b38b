/*
 * Checks MainActivity's navigation: it opens on the Meeting tab with MeetingFragment in
 * frame_container, and each navigation item swaps in its fragment. It also checks that the
 * settings and about menu items start SettingsActivity and AboutActivity.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.history.ui.HistoryFragment;
import app.history.ui.MeetingFragment;
import app.meeting.ui.TicTacToeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnMeetingTabSwitchesTabsAndOpensSettingsAndAbout() {
        MainActivity activity = App.launch().get();
        assertEquals(R.id.navigation_home, activity.navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MeetingFragment);

        assertTrue(App.tab(activity, R.id.navigation_dashboard) instanceof HistoryFragment);
        assertTrue(App.tab(activity, R.id.navigation_tictactoe) instanceof TicTacToeFragment);
        // Returning to home shows a tab can be entered again after leaving it, not only on first
        // launch.
        assertTrue(App.tab(activity, R.id.navigation_home) instanceof MeetingFragment);

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity returns the intent the menu click fired.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
