/*
 * Runs one deferred action on HomeActivity, chosen by the code given at construction. Codes 0 and
 * 1 reopen SettingsActivity with a MAIN_ACTIVITY_MESSAGE extra saying whether the language or the
 * theme changed; every other code calls runDeferredTask.
 */
package app.ui.home;

import android.content.Intent;

import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

public final class HomeActionRunnable implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeActionRunnable(HomeActivity homeActivity, int n) {
        this.action = n;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        // Case 0 has no body and falls through to the language branch after the switch; case 2
        // does the same as default.
        switch (this.action) {
            default: {
                this.activity.runDeferredTask();
                return;
            }
            case 2: {
                this.activity.runDeferredTask();
                return;
            }
            case 1: {
                Intent intent = new Intent(this.activity.context, SettingsActivity.class);
                intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_THEME");
                // CLEAR_TOP removes activities above an existing SettingsActivity, and
                // NO_ANIMATION plus overridePendingTransition(0, 0) suppress the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.overridePendingTransition(0, 0);
                this.activity.startActivity(intent);
                return;
            }
            case 0: 
        }
        Intent intent = new Intent(this.activity.context, SettingsActivity.class);
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(intent);
    }
}
