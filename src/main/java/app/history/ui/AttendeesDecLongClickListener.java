/*
 * Starts repeated decrementing on a long press: it sets the fragment's attendeesDecrementing flag
 * and posts an AttendeesRepeater, which steps again every 100 ms while the flag stays set.
 */
package app.history.ui;

import android.view.View;

public class AttendeesDecLongClickListener implements View.OnLongClickListener {
    public final MeetingFragment fragment;

    public AttendeesDecLongClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.attendeesDecrementing = true;
        fragment.attendeesHandler.post(fragment.new AttendeesRepeater());
        return false;
    }
}
