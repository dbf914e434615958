/*
 * Reads the current reminder settings once by taking the first value emitted by the repository's
 * settingsFlow.
 */
package app.almanac.loader

import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl
import kotlinx.coroutines.flow.first

class LanguageCodeCollector(private val repository: LanguageRepository) {
    suspend operator fun invoke() =
        (repository.reminderSettingsPreferencesRepository as ReminderSettingsDataSourceImpl).settingsFlow.first()
}
