package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;

import notification.PermissionChecker;
import permission.PermissionManager;
import permission.PermissionState;

/**
 * The answer to the notification-permission request of the "Reminder settings" row (Settings) and button (Reminders):
 * once the user allows it, Reminder settings open, as a tap with the permission already granted does.
 */
public final class ReminderPermissionCallback implements PermissionManager.Callback {
    private final Activity activity;

    public ReminderPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    /** Registers this callback for the answer to request code PermissionChecker.requestCode (1001). */
    public ReminderPermissionCallback register() {
        PermissionManager.getRequests().put(PermissionChecker.requestCode,
                new PermissionManager.Request(new PermissionManager.Results(), this));
        return this;
    }

    @Override
    public void deliver(PermissionManager.Results results) {
        if (results.getMap().get(Manifest.permission.POST_NOTIFICATIONS) == PermissionState.GRANTED) {
            activity.startActivity(new Intent(activity, ReminderSettingsActivity.class));
        }
    }
}
