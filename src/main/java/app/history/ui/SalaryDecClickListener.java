/*
 * Forwards a single tap on the salary minus button to MeetingFragment.decrementSalary, which
 * lowers the value by one, floored at 1.
 */
package app.history.ui;

import android.view.View;

public class SalaryDecClickListener implements View.OnClickListener {
    public final MeetingFragment fragment;

    public SalaryDecClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.decrementSalary();
    }
}
