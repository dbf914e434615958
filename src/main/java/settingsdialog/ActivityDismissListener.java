package settingsdialog;

import android.content.DialogInterface;

import app.base.BaseActivity;

/** When the purchase-success dialog closes, the app restarts at Home so every screen drops its ads. */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public ActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.restartToHome();
    }
}
