/*
 * Puts a swiped-away meeting back when the undo action on the snackbar is clicked. It cancels the
 * pending hide of the undo offer, reinserts the item at its old list position, saves the list in
 * reversed order to storage, and recomputes the stored total cost through
 * HistoryFragment.updateTotalCosts.
 */
package app.history.ui;

import android.view.View;

import app.meeting.HistoryAdapter;
import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingStorage;

import java.util.ArrayList;
import java.util.Collections;

public class UndoClickListener implements View.OnClickListener {

    public final HistoryFragment.FragmentHolder holder;
    public final MeetingItem item;
    public final int position;

    public UndoClickListener(HistoryFragment.FragmentHolder holder, MeetingItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clear pending runnable
        holder.fragment.handler.removeCallbacks(holder.fragment.pendingRunnable);

        HistoryAdapter.formatDuration(item.start, item.end);

        // Reinsert the item
        holder.fragment.items.add(position, item);
        holder.fragment.adapter.notifyItemInserted(position);

        // Persist the list
        ArrayList<MeetingItem> itemsCopy = (ArrayList<MeetingItem>) holder.fragment.items.clone();
        // The storage keeps the items in reverse order of the displayed list
        Collections.reverse(itemsCopy);
        MeetingStorage meetingStorage = new MeetingStorage(holder.fragment.getContext());
        meetingStorage.save(itemsCopy);

        // Runs after the save because updateTotalCosts reloads from storage, so the total then
        // includes the restored meeting's cost.
        HistoryFragment.updateTotalCosts(holder.fragment);
    }

}
