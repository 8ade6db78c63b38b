/*
 * Starts repeated incrementing on a long press: it sets the fragment's attendeesIncrementing flag
 * and posts an AttendeesRepeater, which steps again every 100 ms while the flag stays set.
 */
package app.history.ui;

import android.view.View;

public class AttendeesIncLongClickListener implements View.OnLongClickListener {
    public final MeetingFragment fragment;

    public AttendeesIncLongClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.attendeesIncrementing = true;
        fragment.attendeesHandler.post(fragment.new AttendeesRepeater());
        return false;
    }
}
