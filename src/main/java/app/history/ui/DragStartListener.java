package app.history.ui;

import android.view.View;

/**
 * On a long press, sets salaryIncrementing and posts a SalaryRepeater to the fragment's
 * salaryHandler.
 */
public class DragStartListener implements View.OnLongClickListener {

    public final MeetingFragment fragment;
    public DragStartListener(MeetingFragment meetingFragment) {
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
