/*
 * Forwards a single tap on the attendees plus button to MeetingFragment.incrementAttendees, which
 * raises the count by one, capped at 99999.
 */
package app.history.ui;

import android.view.View;

public class AttendeesIncClickListener implements View.OnClickListener {
    public final MeetingFragment fragment;

    public AttendeesIncClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.incrementAttendees();
    }
}
