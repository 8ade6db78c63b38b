/*
 * Forwards each click on the view it is attached to into the given MeetingFragment's
 * incrementSalary, raising the salary once per tap.
 */
package app.history.ui;

import android.view.View;

public class SalaryIncClickListener implements View.OnClickListener {

    public final MeetingFragment fragment;
    public SalaryIncClickListener(MeetingFragment meetingFragment) {
        this.fragment = meetingFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.incrementSalary();
    }

}
