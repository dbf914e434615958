package preferences;

import android.app.Activity;

/** The settings screen's helper handed to the feedback e-mail sender: the activity it works for. */
public final class SettingsHelper {
    public final Activity activity;

    public SettingsHelper(Activity activity) {
        this.activity = activity;
    }
}
