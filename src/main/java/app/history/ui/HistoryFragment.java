package app.history.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.meeting.HistoryAdapter;
import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingPrefs;
import app.meeting.storage.MeetingStorage;

import com.de.oster.alexander.apps.meetingmeter.MainActivity;
import com.de.oster.alexander.apps.meetingmeter.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnHistoryInteractionListener}
 * interface.
 */
public class HistoryFragment extends Fragment {

    public static final String TAG = HistoryFragment.class.getSimpleName();
    private static final String ARG_COLUMN_COUNT = "column-count";
    public int columnCount = 1;
    public OnHistoryInteractionListener listener;
    public View rootView;
    public ArrayList<MeetingItem> items;
    public HistoryAdapter adapter;
    public Handler handler = new Handler();
    public Runnable pendingRunnable;
    public Snackbar undoBar;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HistoryFragment() {
    }

    // Sums up the costs of all stored meetings and stores the total in the preferences
    public static void updateTotalCosts(HistoryFragment fragment) {
        // Only works when the host is a MainActivity and the fragment is attached; otherwise the
        // cast or the field access fails.
        MainActivity activity = (MainActivity) fragment.getActivity();
        float totalCosts = 0.0F;
        // Reads the stored items rather than the displayed list, so callers must save before
        // calling this.
        for (MeetingItem item : new MeetingStorage(activity).load()) {
            totalCosts += item.cost;
        }
        MeetingPrefs meetingPrefs = activity.helper;
        SharedPreferences.Editor editor = meetingPrefs.prefs.edit();
        editor.putFloat("totalCosts", totalCosts);
        // Keeps the in-memory total in step with the preference; apply() writes to disk
        // asynchronously.
        meetingPrefs.totalCosts = totalCosts;
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives 0, which falls into the single-column branch below.
            columnCount = arguments.getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        final Context context = rootView.getContext();

        // Load all history items
        MeetingStorage meetingStorage = new MeetingStorage(getContext());
        // The adapter receives this same list reference, so every change to items needs a matching
        // notify call.
        items = meetingStorage.load();

        // called when item is swiped
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                          RecyclerView.ViewHolder target) {
                        // Always false, so reordering is refused.
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // delete them immediately
                        int position = viewHolder.getAdapterPosition();
                        // The removal must happen before notifyItemRemoved, or the adapter sees a
                        // stale count.
                        MeetingItem item = items.remove(position);
                        adapter.notifyItemRemoved(position);

                        // Reverses a clone so the displayed list keeps its order.
                        ArrayList<MeetingItem> itemsCopy = (ArrayList<MeetingItem>) items.clone();
                        // The storage keeps the items in reverse order of the displayed list
                        Collections.reverse(itemsCopy);
                        MeetingStorage meetingStorage = new MeetingStorage(getContext());
                        meetingStorage.save(itemsCopy);

                        // Runs after save for the same reason as in undo: the total is read back
                        // from storage.
                        updateTotalCosts(HistoryFragment.this);

                        // Offer to put the meeting back until HideUndoRunnable hides the offer
                        undoBar = Snackbar.make(rootView, R.string.deleted, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.undo, new UndoClickListener(new FragmentHolder(), item, position));
                        undoBar.show();
                        handler.removeCallbacks(pendingRunnable);
                        pendingRunnable = new HideUndoRunnable(item);
                        handler.postDelayed(pendingRunnable, 4000);
                    }
                };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);

        // Set the adapter
        if (rootView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) rootView;
            // A column count of 0 or 1 gives a plain vertical list.
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            // The listener was set in onAttach, which runs before onCreateView.
            adapter = new HistoryAdapter(items, listener, getActivity().getApplicationContext());
            recyclerView.setAdapter(adapter);
            recyclerView.animate();

            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        listener = null;
        // The undo offer goes with the tab, as it does after its 4 s; the meeting stays deleted.
        if (undoBar != null) {
            undoBar.dismiss();
        }
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHistoryInteractionListener) {
            listener = (OnHistoryInteractionListener) context;
        } else {
            // A host without the interface fails at attach time, not later on first use.
            throw new RuntimeException(context.toString()
                    + " must implement OnHistoryInteractionListener");
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnHistoryInteractionListener {
    }

    /**
     * Gives UndoClickListener the fragment whose list it puts the meeting back into.
     */
    public class FragmentHolder {
        public final HistoryFragment fragment = HistoryFragment.this;
    }

    public class HideUndoRunnable implements Runnable {

        public HideUndoRunnable(MeetingItem item) {
        }

        @Override
        public void run() {
            undoBar.dismiss();
        }
    }


}
