/*
 * Keeps one Context that MeetingStorage uses to reach the app's files.
 */
package app.meeting.storage;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context){

        this.context = context;
    }
}
