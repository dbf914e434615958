/*
 * Hands the key, null included, to the repository's legacy language setter; a dataManager that is
 * not a LanguageRepository makes the cast throw.
 */
package app.settings

import app.almanac.loader.LanguageRepository
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel

class ApplyStringSettingTask(private val viewModel: SettingsViewModel, private val key: String?) {

    suspend fun run() {
        (viewModel.dataManager as LanguageRepository).setLegacyLanguageCode(key)
    }
}
