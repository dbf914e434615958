package theme;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies a stored theme mode: "light", "dark", or anything else ("default", none stored) to follow the system. */
public final class ThemeHelper {
    private ThemeHelper() {}

    public static void applyTheme(String mode) {
        AppCompatDelegate.setDefaultNightMode("light".equals(mode) ? AppCompatDelegate.MODE_NIGHT_NO
                : "dark".equals(mode) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
