/*
 * Shows the stored meetings as a list of rows, in reverse of the order of the list handed in,
 * because the constructor reverses that list in place. Each row is a HistoryViewHolder inflated
 * from fragment_history_rv_item. Binding reads the MeetingItem at the row's position and fills its
 * TextViews with the day, start time, cost, attendee count and duration. Dates go through two
 * shared static formatters, and formatDuration turns a start and end pair into an hours, minutes
 * and seconds string.
 */
package app.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.HistoryFragment;
import app.meeting.storage.MeetingItem;

import com.de.oster.alexander.apps.meetingmeter.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter {

    public final List<MeetingItem> items;

    /**
     * Every adapter shares both formatters, and they read the default locale once, when the class
     * loads.
     */
    public static final SimpleDateFormat
            dayFormat   = new SimpleDateFormat("dd.MM", Locale.getDefault()),
            timeFormat  = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public Context context;

    public HistoryAdapter(List<MeetingItem> items,
                   HistoryFragment.OnHistoryInteractionListener listener,
                   Context context) {

        this.items = items;
        // The caller's own list is reversed, not a copy, so the caller sees the new order too.
        // Position 0 then holds that list's former last item.
        Collections.reverse(this.items);

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_history_rv_item, parent, false);

        // Every holder created here is a HistoryViewHolder, and binding depends on that when it
        // casts the holder.
        return new HistoryViewHolder(view);
    }

    /**
     * Fills one row from items at position. timeText receives the HH:mm start time. The duration
     * runs from start to end.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((HistoryViewHolder) holder).item = items.get(position);

        ((HistoryViewHolder) holder).dayText.setText(
                dayFormat.format(items.get(position).start)
        );

        ((HistoryViewHolder) holder).timeText.setText(
                timeFormat.format(items.get(position).start)
        );

        ((HistoryViewHolder) holder).costText.setText(
                String.format(
                        context.getString(R.string.decimal),
                        items.get(position).cost
                )
        );

        ((HistoryViewHolder) holder).attendeesText.setText(
                items.get(position).attendees
                        + " "
                        + context.getString(R.string.meeting_attendees)
        );

        ((HistoryViewHolder) holder).durationText.setText(

                formatDuration(
                        items.get(position).start,
                        items.get(position).end
                )

                + " " + context.getString(R.string.meeting_duration)
        );
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Both dates must be non-null. The span is end minus start in milliseconds, split into days,
     * hours, minutes and seconds by repeated division and subtraction.
     */
    public static String formatDuration(Date start, Date end) {

        long diff = end.getTime() - start.getTime();

        // Whole days are taken out here and are not part of the returned text, so for a
        // non-negative span the hours stay below 24.
        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days * (24 * 60 * 60 * 1000);

        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);

        long minutes = diff / (60 * 1000);
        diff -= minutes * (60 * 1000);

        long seconds = diff / 1000;

        // Example: 90,061,000 ms is 1 day plus 3,661,000 ms, which gives 1 h, 1 min and 1 s, so
        // the text is 01:01:01.
        return String.format(Locale.getDefault(), "%02d", hours) + ":"
                + String.format(Locale.getDefault(), "%02d", minutes) + ":"
                + String.format(Locale.getDefault(), "%02d", seconds);
    }

    /**
     * Holds the five TextViews of one row so binding does not search the view tree again. item
     * keeps the MeetingItem last bound to this row.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;
        public final TextView timeText;
        public final TextView costText;
        public final TextView attendeesText;
        public final TextView durationText;
        public MeetingItem item;

        public HistoryViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tv_day);
            timeText = view.findViewById(R.id.tv_month);
            costText = view.findViewById(R.id.tv_meeting_cost);
            attendeesText = view.findViewById(R.id.tv_meeting_attendees);
            durationText = view.findViewById(R.id.tv_meeting_duration);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
