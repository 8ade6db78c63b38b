/*
 * Robolectric checks of the settings screen: turning on the night-mode switch must store
 * UseDarkTheme in the "theme" preferences and darken the settings screen, a main screen that was
 * paused behind it and then resumed, and a newly built about screen. The reset button must ask for
 * a second tap before it clears the stored history, total and running flag. The about screen must
 * show its version text. dark() is the shared probe for the theme checks.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads isLightTheme from the activity's current theme; data 0 means false, so the theme
     * counts as dark, and an unresolved attribute also leaves data at 0 and reads as dark.
     */
    private static boolean dark(Activity activity) {
        TypedValue light = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        return light.data == 0;
    }

    @Test
    public void darkThemeSwitchRecreatesEveryScreenDark() {
        ActivityController<MainActivity> main = App.launch();
        assertFalse(dark(main.get()));
        // Paused here and resumed only after the switch is flipped, so the test sees how a
        // background screen reacts to the theme change.
        main.pause();

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        SwitchCompat nightMode = settings.get().findViewById(R.id.sw_night_mode);
        assertFalse(nightMode.isChecked());
        nightMode.performClick();
        App.idle();
        // Mode 0 is MODE_PRIVATE.
        assertTrue(settings.get().getSharedPreferences("theme", 0).getBoolean("UseDarkTheme", false));
        assertTrue(dark(settings.get()));
        // Looked up again rather than reusing nightMode, so the check runs on the view the screen
        // shows now.
        assertTrue(((SwitchCompat) settings.get().findViewById(R.id.sw_night_mode)).isChecked());

        // The old instance is kept so that, after resume, it can be shown to be destroyed and
        // replaced.
        MainActivity before = main.get();
        main.resume();
        App.idle();
        assertTrue(before.isDestroyed());
        assertTrue(dark(main.get()));
        assertTrue(dark(Robolectric.buildActivity(AboutActivity.class).setup().get()));
    }

    @Test
    public void resetNeedsASecondTapThenEmptiesHistoryAndTotal() {
        // The three costs sum to 1+2+3 = 6, matching the totalCosts stored next.
        App.storeMeetings(new int[] {30, 60, 90}, new int[] {3, 4, 5}, new float[] {1f, 2f, 3f});
        App.meetingValues().edit().putFloat("totalCosts", 6f).putBoolean("running", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Button reset = settings.findViewById(R.id.btn_reset_total);

        // The first tap only relabels the button; the history and total must still be intact.
        reset.performClick();
        App.idle();
        assertEquals("Are you sure?", reset.getText().toString());
        assertEquals(3, App.history().size());
        assertEquals(6f, App.meetingValues().getFloat("totalCosts", 0f), 0f);

        reset.performClick();
        App.idle();
        assertEquals("Deleted", reset.getText().toString());
        assertEquals(0, App.history().size());
        // The default is 6f, so this passes only if 0 is actually stored, not if the key is gone;
        // the running check below uses a true default for the same reason.
        assertEquals(0f, App.meetingValues().getFloat("totalCosts", 6f), 0f);
        assertFalse(App.meetingValues().getBoolean("running", true));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.5.2 (168)", ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
    }
}
