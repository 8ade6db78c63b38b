package app.util;

import android.content.Context;

public class ThemeUtils {

    /**
     * True once the user switched on the dark theme in SettingsActivity, which stores the choice
     * as UseDarkTheme in the "theme" preferences.
     */
    public static boolean isDarkTheme(Context context) {

        return context.getSharedPreferences("theme", 0).getBoolean("UseDarkTheme", false);
    }
}
