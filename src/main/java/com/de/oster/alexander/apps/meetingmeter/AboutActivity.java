/*
 * Shows the about screen: launch opens it from any activity, and onCreate inflates the about
 * layout and puts a fixed text string into its only shown text view.
 */
package com.de.oster.alexander.apps.meetingmeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.meeting.ThemeActivity;

public class AboutActivity extends ThemeActivity {
    public static void launch(Activity activity){
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about);
        TextView tv = (TextView) findViewById(R.id.tv_about);
        tv.setText("1.5.2 (168)");
    }
}
