/*
 * Handles the stop-meeting broadcast for a MeetingFragment: it marks the meeting stopped, rebuilds
 * the inputs and labels, and halts the ticker.
 */
package app.history.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.meeting.storage.MeetingPrefs;

public class StopMeetingReceiver extends BroadcastReceiver {
    public final MeetingFragment fragment;

    public StopMeetingReceiver(final MeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Prefs are reloaded first, so setupInputs shows the freshly saved values.
        fragment.mainActivity.helper = new MeetingPrefs(context);
        fragment.mainActivity.running = false;
        fragment.setupInputs();
        if (fragment.mainActivity.handler != null) {
            fragment.mainActivity.handler.removeCallbacksAndMessages(null);
        }
    }
}
