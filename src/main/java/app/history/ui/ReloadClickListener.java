package app.history.ui;

import android.view.View;

/**
 * Each click calls incrementSalary once on the given fragment.
 */
public class ReloadClickListener implements View.OnClickListener {

    public final MeetingFragment fragment;
    public ReloadClickListener(MeetingFragment meetingFragment) {
        this.fragment = meetingFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.incrementSalary();
    }

}
