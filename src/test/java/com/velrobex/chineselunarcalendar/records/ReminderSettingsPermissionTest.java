/*
 * Checks that two entry points first request the notification permission and, once it is granted,
 * open ReminderSettingsActivity. One is a settings preference and the other is the reminders
 * screen's settings row. Both tests funnel into one helper that reads the recorded request and
 * checks that the system permission screen was started. The helper then simulates the grant and
 * the callback.
 */
package com.velrobex.chineselunarcalendar.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.os.Looper;

import app.databinding.ReminderBinding;
import app.settings.SettingsFragment;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import com.velrobex.chineselunarcalendar.AppStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Settings' Reminder settings row and the Reminders screen's, on a first tap, without the notification permission yet. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsPermissionTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }


    @Test
    public void allowingTheNotificationPermissionOpensReminderSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs queued main-thread work so the settings fragment is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Clicks the preference whose key is the preference_bookmark_key string.
        fragment.findPreference(activity.getString(R.string.preference_bookmark_key)).performClick();
        allowAndExpectReminderSettings(activity);
    }

    @Test
    public void fromRemindersAllowingThePermissionOpensReminderSettings() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ReminderBinding) activity.binding).settingsRow.performClick();
        allowAndExpectReminderSettings(activity);
    }

    /**
     * Relies on the order of the started-activity queue: the permission screen must be the next
     * started activity before the grant, and the settings screen the next one after it.
     */
    private static void allowAndExpectReminderSettings(Activity activity) {
        // the system asks the user (its permission screen is all that opens)
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // the user allows it: the system answers the request
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric records the request but does not answer it, so the test calls
        // onRequestPermissionsResult itself. It passes a granted result that matches the shadow
        // grant on the line above.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ReminderSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
