package app.settings

import android.net.Uri
import app.almanac.loader.BookmarkCsvExporter
import app.analytics.AnalyticsLogger
import app.base.BaseActivity
import app.logging.Logger2
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Backs up bookmarks on IO, then logs success and shows dialog.
 * Errors logged and forwarded to error handler.
 */
class BookmarkBackupTask(private val viewModel: SettingsViewModel, private val uri: Uri) {
    suspend fun run() {
        try {
            // The exporter is constructed on Dispatchers.IO. The steps after it run back on the
            // caller's dispatcher, and only when it did not throw.
            withContext(Dispatchers.IO) {
                BookmarkCsvExporter(viewModel.dataManager!!, uri)
            }
            // A null tag skips logging, progress and the dialog. A tag that is not a
            // SettingsActivity throws here and ends in the catch.
            viewModel.tag?.let {
                val activity = it as SettingsActivity
                AnalyticsLogger.logEvent(activity, "Bookmark", "Bookmark - Backup Success")
                activity.hideProgress()
                activity.openSettingsDialog(
                    activity.getString(R.string.dialog_backup_success_title),
                    activity.getString(R.string.dialog_message)
                )
            }
        } catch (e: Exception) {
            Logger2.logError("Backup Error: $e")
            viewModel.tag?.let { (it as BaseActivity).handleError(e) }
        }
    }
}
