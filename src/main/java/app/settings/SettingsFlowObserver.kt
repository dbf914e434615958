/*
 * Collects the ads repository's decision flow and, for each decision, stores it on the view model
 * before posting it on EventBus. observe suspends as long as the flow keeps emitting, so the
 * caller's scope bounds its life.
 */
package app.settings

import adapters.BindingAdapters
import app.ads.AdsSettingsRepository
import com.velrobex.chineselunarcalendar.eventbus.settings.UpdateSettingsScreenAdsButtonEvent
import org.greenrobot.eventbus.EventBus
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel

class SettingsFlowObserver(private val viewModel: SettingsViewModel) {
    suspend fun observe() {
        (BindingAdapters.checkedChangeListener.adsRepository as AdsSettingsRepository).adsDecision
            .collect { decision ->
                // The latest decision is kept for the remove-ads row and shown on the screen.
                viewModel.adsDecision = decision
                EventBus.getDefault().post(UpdateSettingsScreenAdsButtonEvent(decision))
            }
    }
}
