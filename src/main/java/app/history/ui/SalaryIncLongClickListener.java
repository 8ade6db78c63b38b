package app.history.ui;

import android.view.View;

/**
 * On a long press, sets salaryIncrementing and posts a SalaryRepeater to the fragment's
 * salaryHandler.
 */
public class SalaryIncLongClickListener implements View.OnLongClickListener {

    public final MeetingFragment fragment;
    public SalaryIncLongClickListener(MeetingFragment meetingFragment) {
        this.fragment = meetingFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.salaryIncrementing = true;
        fragment.salaryHandler.post(fragment.new SalaryRepeater());
        // return false means, that the normal onClickListener is still triggered
        return false;
    }


}
