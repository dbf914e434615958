package app.settings

import android.net.Uri
import app.almanac.loader.BookmarkCsvExporter
import analytics.AnalyticsLogger
import app.base.BaseActivity
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import app.almanac.loader.LanguageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import timber.log.Timber

/**
 * Backs up bookmarks on IO, then logs success and shows dialog.
 * Errors logged, progress hidden and forwarded to error handler.
 */
class BookmarkBackupTask(private val viewModel: SettingsViewModel, private val uri: Uri) {
    suspend fun run() {
        try {
            // The exporter runs on Dispatchers.IO (null: nothing written). The steps after it run back on the
            // caller's dispatcher, and only when it did not throw.
            withContext(Dispatchers.IO, BookmarkCsvExporter(viewModel.dataManager as LanguageRepository, uri, null) as suspend CoroutineScope.() -> Any?)
                ?: throw IOException("The backup was not written")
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
            Timber.e("Backup Error: $e")
            viewModel.tag?.let { (it as BaseActivity).hideProgress() }
            viewModel.tag?.let { (it as BaseActivity).handleError(e) }
        }
    }
}
