package app.history.ui;

import android.view.MotionEvent;
import android.view.View;

public class SalaryDecTouchListener implements View.OnTouchListener {
    public final MeetingFragment fragment;

    public SalaryDecTouchListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger ends the repeat that SalaryDecLongClickListener started. Returning false
        // leaves the touch unconsumed, so the tap still counts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.salaryDecrementing = false;
        }
        return false;
    }
}
