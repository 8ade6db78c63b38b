/*
 * Drives the history tab through MainActivity with three stored meetings of 30, 60 and 90 minutes,
 * 3, 4 and 5 attendees and costs 1, 2 and 3. It checks that rows list newest first, and that a
 * swipe removes a meeting from the list, the stored history and the totalCosts preference. The
 * snackbar's undo must restore the meeting at its old position, and the undo offer must time out
 * or leave with the tab. Rows are read through their view holders.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.HistoryFragment;
import app.meeting.storage.MeetingItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private HistoryFragment fragment;
    private RecyclerView list;

    @Before
    public void showThreeMeetings() {
        App.storeMeetings(new int[] {30, 60, 90}, new int[] {3, 4, 5}, new float[] {1f, 2f, 3f});
        MainActivity activity = App.launch().get();
        fragment = (HistoryFragment) App.tab(activity, R.id.navigation_dashboard);
        // The cast relies on the fragment's root view being the RecyclerView itself.
        list = (RecyclerView) fragment.getView();
    }

    private String row(int position, int id) {
        // Reads the text of one TextView in the row bound at the given adapter position.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Swipes a row away through the list's own ItemTouchHelper callback. */
    private void swipe(int position, int direction) throws Exception {
        // ItemTouchHelper keeps its callback in the private field mCallback, and reflection
        // reaches it so the test can swipe without dragging.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(list.findViewHolderForAdapterPosition(position), direction);
        App.idle();
    }

    @Test
    public void listsMeetingsNewestFirst() {
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 is the third stored meeting: cost 3, 5 attendees, 90 minutes shown as
        // 01:30:00 h, and a 09:00 start in the view named tv_month.
        assertEquals("3.00", row(0, R.id.tv_meeting_cost));
        assertEquals("03.01", row(0, R.id.tv_day));
        assertEquals("5 attendees", row(0, R.id.tv_meeting_attendees));
        assertEquals("01:30:00 h", row(0, R.id.tv_meeting_duration));
        assertEquals("09:00", row(0, R.id.tv_month));
        assertEquals("1.00", row(2, R.id.tv_meeting_cost));
    }

    @Test
    public void swipeDeletesAndUndoBringsTheMeetingBack() throws Exception {
        // Position 1 is the middle meeting with cost 2; removing it leaves costs 3 and 1, so
        // totalCosts becomes 4.
        swipe(1, ItemTouchHelper.LEFT);

        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<MeetingItem> stored = App.history();
        assertEquals(2, stored.size());
        assertEquals(4f, App.meetingValues().getFloat("totalCosts", 0f), 0f);
        assertTrue(fragment.undoBar.isShown());

        // Clicks the snackbar's action button through the Material library's id, as a tap on the
        // action would.
        fragment.undoBar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        App.idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // Undo puts the meeting back at position 1 in both the list and the stored history, and
        // totalCosts returns to 1 + 2 + 3 = 6.
        assertEquals("2.00", row(1, R.id.tv_meeting_cost));
        stored = App.history();
        assertEquals(3, stored.size());
        assertEquals(2f, stored.get(1).cost, 0f);
        assertEquals(6f, App.meetingValues().getFloat("totalCosts", 0f), 0f);
    }

    @Test
    public void undoOfferHidesAfterAFewSeconds() throws Exception {
        swipe(0, ItemTouchHelper.RIGHT);
        assertTrue(fragment.undoBar.isShownOrQueued());
        // After 5000 ms of looper time the snackbar is neither shown nor queued, so its display
        // time is shorter than that.
        App.idleFor(5000);
        assertFalse(fragment.undoBar.isShownOrQueued());
    }

    @Test
    public void leavingTheTabTakesTheUndoOfferAlongAndTheMeetingStaysDeleted() throws Exception {
        swipe(0, ItemTouchHelper.LEFT);
        MainActivity activity = (MainActivity) fragment.getActivity();
        // Switching to the Meeting tab dismisses the snackbar without restoring the deleted
        // meeting.
        App.tab(activity, R.id.navigation_home);
        assertFalse(fragment.undoBar.isShownOrQueued());

        // A fresh list from revisiting the tab shows the deletion was stored: the newest row now
        // costs 2, and totalCosts is 1 + 2 = 3.
        list = (RecyclerView) App.tab(activity, R.id.navigation_dashboard).getView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2.00", row(0, R.id.tv_meeting_cost));
        assertEquals(3f, App.meetingValues().getFloat("totalCosts", 0f), 0f);
    }
}
