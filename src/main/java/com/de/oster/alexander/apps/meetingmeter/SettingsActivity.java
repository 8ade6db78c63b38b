/*
 * Offers two settings. A switch stores the dark-theme flag in the theme preferences and recreates
 * the activity. A two-tap reset button asks for confirmation on the first tap; on the second it
 * zeroes the total cost, clears the running flag and saves an empty meeting history.
 * resetConfirmed holds the confirmation between taps; recreate builds a new instance, which starts
 * again at false.
 */
package com.de.oster.alexander.apps.meetingmeter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.meeting.ThemeActivity;
import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingStorage;
import app.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Date;

public class SettingsActivity extends ThemeActivity {

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    public Boolean resetConfirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SwitchCompat sw = (SwitchCompat) findViewById(R.id.sw_night_mode);
        // The switch is set before the listener is attached, so this initial state does not write
        // preferences or trigger recreate.
        sw.setChecked(ThemeUtils.isDarkTheme(this));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // commit finishes the write before recreate rebuilds the activity.
                    SettingsActivity.this.getSharedPreferences("theme", 0).edit().putBoolean("UseDarkTheme", b).commit();
                    recreate();
                }
        });

        // Declared final so the click listener can refer to it.
        final Button resetButton = (Button) findViewById(R.id.btn_reset_total);
        resetButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Second tap: this is where the reset is carried out.
                if (resetConfirmed) {
                    SharedPreferences prefs = SettingsActivity.this.getSharedPreferences("meeting_values", 0);

                    prefs.getFloat("totalCosts", 0f);
                    prefs.getInt("attendees", 2);
                    prefs.getFloat("avgSalary", 8.5f);
                    prefs.getLong("started", 0);
                    new Date(prefs.getLong("started", 0));
                    prefs.getBoolean("running", false);


                    // Only totalCosts and running are reset; attendees, avgSalary and started keep
                    // their values.
                    SharedPreferences.Editor preferencesEditor = prefs.edit();
                    preferencesEditor.putFloat("totalCosts", 0f);
                    preferencesEditor.putBoolean("running", false);
                    preferencesEditor.apply();

                    MeetingStorage storage = new MeetingStorage(SettingsActivity.this);
                    ArrayList<MeetingItem> items = new ArrayList<>();
                    // Saving an empty list replaces the stored meeting history.
                    storage.save(items);
                    resetButton.setText(R.string.deleted);
                }else{
                    // First tap only changes the label. resetConfirmed is never set back to false,
                    // so every later tap resets at once.
                    resetButton.setText(R.string.are_you_sure);
                    resetConfirmed = true;
                }
            }
        });
    }

}
