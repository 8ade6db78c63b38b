package app.history.ui;

import android.view.MotionEvent;
import android.view.View;

public class SalaryIncTouchListener implements View.OnTouchListener {
    public final MeetingFragment fragment;

    public SalaryIncTouchListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger ends the repeat that SalaryIncLongClickListener started. Returning false
        // leaves the touch unconsumed, so the tap still counts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.salaryIncrementing = false;
        }
        return false;
    }
}
