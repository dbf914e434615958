package settings;

import android.app.AlertDialog;

import app.base.BaseActivity;

/** Shows a simple alert dialog (title, message, OK) on the activity. */
public final class SettingsDialogTask implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final String title;
    public final String message;

    public SettingsDialogTask(int kind, BaseActivity activity, String title, String message) {
        this.kind = kind;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
