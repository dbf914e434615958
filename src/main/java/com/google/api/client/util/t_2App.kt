/*
 * Routes row actions from the bookmark and reminder lists, settings errors and search-box text to
 * the object this callback wraps. Each method casts delegate to the type its role needs, so a t_2
 * must be built with a kind and delegate that match the methods later called on it; a mismatch
 * throws ClassCastException at call time. The reminder methods branch on kind: 16 acts on a
 * ReminderActivity directly, and every other kind forwards to the ReminderAdapter's listener. The
 * bookmark methods, reportError and the search methods ignore kind.
 */
package com.google.api.client.util

import analytics.AnalyticsLogger
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.base.BaseActivity
import app.helpers.AppHelpers
import bookmarkdialogs.DeleteConfirmListener
import bookmarkdialogs.TitleInputListener
import bookmarkui.BookmarkSection
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.model.Bookmark
import com.velrobex.chineselunarcalendar.data.model.Reminder
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import reminderdialogs.ReminderTitleListener
import reminderlist.ReminderAdapter
import search.SearchController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The app members of the merged t_2.kt (named after google-http-client's Joiner): the bookmark and
 * reminder list actions, the settings error report and the search-box listener; that file's other
 * members are library internals (Crashlytics, tasks, menus, insets, Room, Compose ...) and stay in
 * it, out of the build. Callback object whose behaviour is chosen by [kind]; [delegate] holds the
 * object each role works on.
 */
class t_2(
    val kind: Int,
    @JvmField var delegate: Any?
) : SearchView.OnQueryTextListener {

    /**
     * Kind 16 ignores a selection; any other kind passes the row to the adapter's listener, and
     * nothing happens while that listener is null.
     */
    fun onReminderSelected(reminder: Reminder, position: Int) {
        when (kind) {
            16 -> { }
            else -> (delegate as ReminderAdapter).listener?.onReminderSelected(reminder, position)
        }
    }

    fun onReminderDeleteRequested(reminder: Reminder, position: Int) {
        when (kind) {
            // Kind 16 asks for confirmation first; the listener gets kind 1, so
            // DialogClickListener runs the reminder delete rather than the bookmark one.
            16 -> {
                val reminderActivity = delegate as ReminderActivity
                AppHelpers.showDialog(
                    reminderActivity, reminderActivity.getString(R.string.delete_reminder),
                    reminderActivity.getString(R.string.confirm_delete_reminder),
                    reminderActivity.getString(android.R.string.yes),
                    reminderActivity.getString(2131820626),
                    DeleteConfirmListener(reminderActivity, reminder, position, 1)
                )
            }

            else -> (delegate as ReminderAdapter).listener?.onReminderDeleteRequested(reminder, position)
        }
    }

    fun onReminderEditRequested(reminder: Reminder, position: Int) {
        when (kind) {
            16 -> {
                // The screen comes from the view model's tag rather than from delegate itself; the
                // !! throws if the tag is null.
                val navigator = (delegate as ReminderActivity).getViewModel().tag!!
                // The lunar month, day and leap flag are captured now and handed to
                // ReminderTitleListener, so OK applies the typed title to the reminder of that
                // lunar date.
                val lunarMonth = reminder.getLunarMonth()
                val lunarDayOfMonth = reminder.getLunarDayOfMonth()
                val leapMonth = reminder.isLeapMonth()
                val title = reminder.getTitle()
                val activity = navigator as ReminderActivity
                val view = View.inflate(activity, 2131492925, null)
                val editText = view.findViewById<View>(2131296457) as EditText
                editText.setHint(2131821138)
                editText.setText(title)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(2131821137)
                builder.setView(view)
                builder.setPositiveButton(
                    android.R.string.ok,
                    ReminderTitleListener(editText, activity, lunarMonth, lunarDayOfMonth, leapMonth)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                val dialog: Dialog = builder.create()
                val window: Window = dialog.window!!
                window.setSoftInputMode(5)
                dialog.show()
                // Runs after show() so the cursor sits after the prefilled title; a title
                // "Birthday" puts it at position 8.
                editText.setSelection(editText.text.length)
            }
            else -> {
                (delegate as ReminderAdapter).listener?.onReminderEditRequested(reminder, position)
            }
        }
    }

    /**
     * Kinds 2 and 16 have nothing to release, and kind 4 tells the bookmark section it was closed;
     * other kinds forward dispose to the adapter's listener, if there is one.
     */
    fun dispose() {
        when (kind) {
            2 -> {
            }
            4 -> {
                (delegate as BookmarkSection).closeListener.onClosed()
            }
            16 -> {
            }
            else -> (delegate as ReminderAdapter).listener?.dispose()
        }
    }

    /** Shows a failed purchase or restore on the settings screen (kind 19, delegate: its view model). */
    fun reportError(error: Throwable) {
        val navigator = (delegate as SettingsViewModel).tag
        // A null tag means no screen is attached, and the error is dropped.
        if (navigator != null) {
            (navigator as BaseActivity).handleError(error)
        }
    }

    /**
     * Typing and submitting run the same search, and returning true marks the event as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        (delegate as SearchController).search(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        (delegate as SearchController).search(query)
        return true
    }

    /**
     * Kind 0 sends the confirmed delete down DialogClickListener's bookmark path; the row position
     * is passed along unchanged.
     */
    fun confirmDeleteBookmark(bookmark: Bookmark, i: Int) {
        val bookmarkActivity = delegate as BookmarkActivity
        AppHelpers.showDialog(
            bookmarkActivity, bookmarkActivity.getString(R.string.delete_bookmark),
            bookmarkActivity.getString(R.string.confirm_delete_bookmark),
            bookmarkActivity.getString(android.R.string.yes),
            bookmarkActivity.getString(2131820626),
            DeleteConfirmListener(bookmarkActivity, bookmark, i, 0)
        )
    }

    fun editBookmarkTitle(bookmark: Bookmark, i: Int) {
        // As in the reminder editor, the dialog's owner is the activity held in the view model's
        // tag; a null tag makes the cast below fail.
        val navigator = (delegate as BookmarkActivity).getViewModel().tag
        val calendar: Calendar = bookmark.getCalendar()
        val title = bookmark.getTitle()
        val activity = navigator as BookmarkActivity
        val view = View.inflate(activity, 2131492925, null)
        val editText = view.findViewById<View>(2131296457) as EditText
        editText.setHint(2131820613)
        editText.setText(title)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(2131820612)
        builder.setView(view)
        // The bookmark's Calendar is what tells the OK handler which bookmark to rename.
        builder.setPositiveButton(android.R.string.ok, TitleInputListener(editText, activity, calendar, 0))
        builder.setNegativeButton(android.R.string.cancel, null)
        val dialog: Dialog = builder.create()
        val window: Window = dialog.window!!
        window.setSoftInputMode(5)
        dialog.show()
        editText.setSelection(editText.text.length)
    }

    /**
     * Logs the click, returns the bookmark's date to the calling screen as a "dateKey" extra and
     * closes this screen.
     */
    fun returnBookmarkDate(bookmark: Bookmark, i: Int) {
        val bookmarkActivity: Activity = delegate as BookmarkActivity
        AnalyticsLogger.logEvent(
            bookmarkActivity,
            "BookmarkActivity",
            "Bookmark Click"
        )
        val intent = Intent()
        val time: Date = bookmark.getCalendar().time
        // The pattern gives eight digits: four for the year, then a two-digit month and a
        // two-digit day, each zero-padded.
        intent.putExtra(
            "dateKey",
            SimpleDateFormat("yyyyMMdd").format(time)
        )
        bookmarkActivity.setResult(-1, intent)
        bookmarkActivity.finish()
    }

    /**
     * Opens the reminder screen prefilled with the bookmark's date, in the same "dateKey" format,
     * and its title; the bookmark screen stays open beneath it.
     */
    fun openReminderFromBookmark(bookmark: Bookmark, i: Int) {
        val bookmarkActivity: Activity = delegate as BookmarkActivity

        val intent = Intent(bookmarkActivity, ReminderActivity::class.java)
        intent.putExtra(
            "dateKey",
            SimpleDateFormat("yyyyMMdd").format(bookmark.getCalendar().time)
        )
        intent.putExtra("title", bookmark.getTitle())
        bookmarkActivity.startActivity(intent)
    }
}
