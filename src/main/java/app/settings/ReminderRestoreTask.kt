package app.settings

import android.net.Uri
import app.almanac.loader.ReminderCsvImporter
import analytics.AnalyticsLogger
import app.base.BaseActivity
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import app.almanac.loader.LanguageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores reminders on IO, then hides progress and shows success dialog.
 * Errors hide progress and are forwarded to error handler.
 */
class ReminderRestoreTask(private val viewModel: SettingsViewModel, private val uri: Uri) {
    suspend fun run() {
        try {
            // The importer runs on Dispatchers.IO. The success steps run back on the
            // caller's dispatcher, only if it did not throw.
            withContext(Dispatchers.IO, ReminderCsvImporter(viewModel.dataManager as LanguageRepository, uri, null) as suspend CoroutineScope.() -> Any?)
            // Unlike the bookmark restore, this path does not set finishWithResult.
            viewModel.tag?.let {
                val activity = it as SettingsActivity
                AnalyticsLogger.logEvent(activity, "Reminder", "Reminder - Restore Success")
                activity.hideProgress()
                activity.openSettingsDialog(
                    activity.getString(R.string.dialog_restore_success_title_for_reminder),
                    activity.getString(R.string.restore_success_message_for_reminder)
                )
            }
        } catch (e: Exception) {
            // Progress is hidden before the error is handled; a null tag skips both.
            viewModel.tag?.let { (it as BaseActivity).hideProgress() }
            viewModel.tag?.let { (it as BaseActivity).handleError(e) }
        }
    }
}
