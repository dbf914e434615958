/*
 * Answers a dialog button by opening the system screen for managing this app's unused-app
 * restrictions. One class serves three activities: index picks the activity type that target is
 * cast to, and the intent is launched through that activity's unusedAppRestrictionsLauncher so the
 * result returns to it.
 */
package app.ui.home;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.IntentCompat;

import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;

import iap.ads.BaseIapAdsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final BaseIapAdsActivity target;

    public DialogClickListener(BaseIapAdsActivity baseIapAdsActivity, int n) {
        this.index = n;
        this.target = baseIapAdsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // 0 falls through to the HomeActivity code below the switch, 1 targets ReminderActivity
        // and any other value ReminderSettingsActivity; an index that does not match target's
        // class throws ClassCastException.
        switch (this.index) {
            default: {
                ReminderSettingsActivity activity = (ReminderSettingsActivity) this.target;
                Intent intent = IntentCompat.createManageUnusedAppRestrictionsIntent(activity, activity.getPackageName());
                activity.unusedAppRestrictionsLauncher.launch(intent);
                return;
            }
            case 1: {
                ReminderActivity activity = (ReminderActivity) this.target;
                Intent intent = IntentCompat.createManageUnusedAppRestrictionsIntent(activity, activity.getPackageName());
                activity.unusedAppRestrictionsLauncher.launch(intent);
                return;
            }
            case 0: 
        }
        HomeActivity activity = (HomeActivity) this.target;
        Intent intent = IntentCompat.createManageUnusedAppRestrictionsIntent(activity, activity.getPackageName());
        activity.unusedAppRestrictionsLauncher.launch(intent);
    }
}
