/*
 * Forwards a single tap on the attendees minus button to MeetingFragment.decrementAttendees, which
 * lowers the count by one, never below 1.
 */
package app.history.ui;

import android.view.View;

public class AttendeesDecClickListener implements View.OnClickListener {
    public final MeetingFragment fragment;

    public AttendeesDecClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.decrementAttendees();
    }
}
