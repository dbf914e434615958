package app.settings

import app.flow.SettingsCollector
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel

class SettingsFlowObserver(private val viewModel: SettingsViewModel) {
    /**
     * Suspends for as long as the flow is collected; cancel the calling coroutine to stop.
     */
    suspend fun observe() {
        viewModel.dataManager!!.adsRepository.flow
            .collect(SettingsCollector(8, viewModel))
    }
}
