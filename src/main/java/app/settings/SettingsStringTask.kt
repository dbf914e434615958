package app.settings

import app.yiji.LocalSettingWriter
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import kotlinx.coroutines.withContext

class SettingsStringTask(private val viewModel: SettingsViewModel, private val key: String) {
    suspend fun run() {
        // The writer is constructed on the local repository's own dispatcher, not on
        // Dispatchers.IO.
        withContext(viewModel.dataManager!!.localDataRepository!!.dispatcher) {
            LocalSettingWriter(viewModel.dataManager!!.localDataRepository!!, key)
        }
    }
}
