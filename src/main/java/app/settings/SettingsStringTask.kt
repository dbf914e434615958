/*
 * Writes the key through LocalSettingWriter into the local data repository; a null dataManager
 * makes the !! throw before the switch to IO.
 */
package app.settings

import app.yiji.LocalSettingWriter
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsStringTask(private val viewModel: SettingsViewModel, private val key: String) {
    suspend fun run() {
        // The theme is written on Dispatchers.IO.
        withContext(Dispatchers.IO, LocalSettingWriter(viewModel.dataManager!!.localDataRepository, key))
    }
}
