/*
 * Base activity that picks a light or dark app theme from ThemeUtils.isDarkTheme and applies it
 * both at creation and whenever its theme is requested. On resume it recreates itself if that
 * setting no longer matches the theme it was created with.
 */
package app.meeting;

import android.content.res.Resources;
import android.os.Bundle;

import app.util.ThemeUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.de.oster.alexander.apps.meetingmeter.R;

public class ThemeActivity extends AppCompatActivity {

    public final static String TAG =
            ThemeActivity.class.getSimpleName();

    public boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate so that the views created afterwards use
        // it.
        if (ThemeUtils.isDarkTheme(this)) {
            isDark = true;
            setTheme(R.style.AppTheme_Dark);
        } else {
            isDark = false;
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public Resources.Theme getTheme(){

        Resources.Theme theme = super.getTheme();

        if (ThemeUtils.isDarkTheme(this)) {
            // Force true lets the dark style override attributes already in the theme. The light
            // style uses false, so it only fills attributes that are not yet set.
            theme.applyStyle(R.style.AppTheme_Dark, true);
        } else {
            theme.applyStyle(R.style.AppTheme, false);
        }

        return theme;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Recreate when the theme setting changed while paused
        if (isDark != ThemeUtils.isDarkTheme(this)){
            isDark = !isDark;
            recreate();
        }
    }
}
