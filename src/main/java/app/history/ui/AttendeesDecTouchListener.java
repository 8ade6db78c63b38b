package app.history.ui;

import android.view.MotionEvent;
import android.view.View;

public class AttendeesDecTouchListener implements View.OnTouchListener {
    public final MeetingFragment fragment;

    public AttendeesDecTouchListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger ends the repeat that AttendeesDecLongClickListener started. Returning false
        // leaves the touch unconsumed, so the tap still counts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.attendeesDecrementing = false;
        }
        return false;
    }
}
