package app.settings;

import android.content.Intent;

import theme.ThemeHelper;

import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import java.util.Locale;

/**
 * The settings screen's follow-up after a language (kind 17, payload: the new Locale) or theme
 * (kind 18, payload: "light", "dark" or "default") change: applies it and restarts Home with the
 * matching MAIN_ACTIVITY_MESSAGE, without transition animations.
 */
public final class SettingsRestartTask implements Runnable {
    public final Object payload;
    public final int kind;
    public final SettingsActivity activity;

    public SettingsRestartTask(Object payload, int kind, SettingsActivity activity) {
        this.payload = payload;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        String message;
        if (kind == 17) {
            // The default locale changes before Home starts, so the restarted screen uses it.
            Locale.setDefault((Locale) payload);
            message = "CHANGED_LANGUAGE";
        } else {
            ThemeHelper.applyTheme((String) payload);
            message = "CHANGED_THEME";
        }
        Intent intent = new Intent(activity.context, HomeActivity.class);
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", message);
        // NEW_TASK | CLEAR_TASK | CLEAR_TOP | NO_ANIMATION
        intent.addFlags(335642624);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }
}
