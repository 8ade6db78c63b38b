/*
 * Starts repeated salary decrementing on a long press: it sets salaryDecrementing and posts a
 * SalaryRepeater, which steps every 100 ms while the flag stays set.
 */
package app.history.ui;

import android.view.View;

public class SalaryDecLongClickListener implements View.OnLongClickListener {
    public final MeetingFragment fragment;

    public SalaryDecLongClickListener(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.salaryDecrementing = true;
        fragment.salaryHandler.post(fragment.new SalaryRepeater());
        return false;
    }
}
