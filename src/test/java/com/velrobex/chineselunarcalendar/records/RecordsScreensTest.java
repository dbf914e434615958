/*
 * Starts the reminder, settings and bookmark activities under Robolectric and checks what they
 * show once background work has settled. Each test builds its activity and calls settle, so that
 * work on other threads can finish and post back to the main looper. It then inspects view-model
 * fields, started intents or dialogs.
 */
package com.velrobex.chineselunarcalendar.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import app.databinding.BookmarkBinding;
import app.settings.SettingsFragment;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import com.velrobex.chineselunarcalendar.AppStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reminder and settings screens as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class RecordsScreensTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }


    /**
     * Alternates 100 ms of simulated main-looper time with 30 ms of real sleep, twenty times. Work
     * on real background threads gets wall time to finish, and its posts to the main thread then
     * run: about 2 s simulated and 0.6 s real in all.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Test
    public void reminderFromABookmarkOpensTheFormAtItsLunarDate() throws Exception {
        // Solar 2024-09-17 is the date the converter test maps from lunar 8-15, so the form should
        // show month 8, day 15.
        Intent intent = new Intent().putExtra("dateKey", "20240917").putExtra("title", "Moon");
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
        settle();
        ReminderViewModel model = activity.getViewModel();
        // the lunar date is found on the io thread and delivered on the main thread
        assertTrue(model.isRefreshing.get()); // the add form is open
        assertEquals(8, model.lunarMonth);
        assertEquals(15, model.lunarDay);
        assertEquals("Moon", model.reminderText.get());
        assertEquals("八月十五", model.lunarDateText.get());
    }

    @Test
    public void backUpBookmarksRowAsksForACsvFileAndAFailedWriteTakesPleaseWaitAway() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        // The fragment sits in R.id.settings_container once settle has let the activity finish its
        // setup.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Clicks the preference whose key is the preference_privacy_policy_key string; the test
        // expects a create-document intent from it.
        fragment.findPreference(activity.getString(R.string.preference_privacy_policy_key)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.getAction());
        String name = started.getStringExtra(Intent.EXTRA_TITLE);
        // The assertion message is the name itself, so a failure shows the suggested file name.
        assertTrue(name, name.startsWith("almanac_bookmarks_backup_") && name.endsWith(".csv"));
        // the picked file can't be written
        Uri file = Uri.parse("content://documents/" + name);
        // Every byte written throws, so the first write of the backup fails.
        shadowOf(activity.getContentResolver()).registerOutputStream(file, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        // Delivers the picker result directly. The progress dialog must show at once and be gone
        // after settle, once the failed write has been handled.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(file));
        assertTrue(activity.getProgressDialog().isShowing());
        settle();
        assertFalse(activity.getProgressDialog().isShowing());
    }

    @Test
    public void bookmarkExistsDialogTintsItsButtonsWithTheThemeAccent() throws Exception {
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        BookmarkViewModel model = (BookmarkViewModel) activity.getViewModel();
        for (String note : new String[] {"Moon", "Again"}) { // the second save of the same day asks first
            model.setAddDialogVisible(true);
            model.bookmarkTitle.set(note);
            ((BookmarkBinding) activity.binding).saveButton.performClick();
            settle();
        }
        // The latest dialog is the one raised by the second save of the same day.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the raw attr id the dialog resolves (0x7F0400CB) is the theme's colorAccent
        TypedValue accent = new TypedValue();
        // Resolved with resolveRefs set to true, so accent.data holds the final colour value that
        // both button text colours must equal.
        activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(accent.data, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(accent.data, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
    }
}
