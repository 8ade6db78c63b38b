/*
 * Loads the meeting values from the meeting_values preferences once, at construction, into public
 * fields. saveTotalCosts stores a final cost and marks the meeting as not running. The circle and
 * cross counts are instead read from preferences on every call.
 */
package app.meeting.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class MeetingPrefs {

    public int attendees;

    public float totalCosts;

    public float avgSalary;

    public Date started;

    public boolean running;

    public SharedPreferences prefs;

    public MeetingPrefs(Context context){

        prefs = context.getSharedPreferences("meeting_values", Context.MODE_PRIVATE);

        totalCosts = prefs.getFloat("totalCosts", 0);
        attendees = prefs.getInt("attendees", 2);
        avgSalary = prefs.getFloat("avgSalary", 8.5F);

        // The start time is stored as epoch milliseconds, so an absent key gives Date(0).
        started = new Date(prefs.getLong("started", 0));

        running = prefs.getBoolean("running", false);
    }

    public void saveTotalCosts(float costs) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("totalCosts", costs);
        totalCosts = costs;

        editor.putBoolean("running", false);
        running = false;

        // apply writes to disk in the background, and the fields above already hold the new
        // values.
        editor.apply();
    }

    public int getCircleCount(){

        return prefs.getInt("circle", 0);
    }

    public int getCrossCount(){

        return prefs.getInt("cross", 0);
    }
}
