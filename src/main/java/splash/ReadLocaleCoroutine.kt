package splash

import androidx.datastore.preferences.core.emptyPreferences
import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel
import app.almanac.loader.LanguageRepository
import app.helpers.AppHelpers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.runBlocking
import app.yiji.LocalDataRepository as SettingsRepository
import java.util.Locale

/**
 * Checks whether a locale has already been stored. If not, builds one from the stored language
 * code (English when none is stored) and passes it to [onLocaleResolved]; otherwise calls
 * [onLocaleAlreadySet].
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun readLocale(
    model: SplashViewModel,
    onLocaleResolved: (Locale) -> Unit,
    onLocaleAlreadySet: () -> Unit,
) {
    val settings = (model.dataManager as LanguageRepository).localDataRepository
    // A read failure is taken as empty preferences, so the locale counts as not set.
    val localeSet = settings.dataStore.data
        .catch { emit(emptyPreferences()) }
        .mapLatest { it[SettingsRepository.LOCALE_SET] ?: false }
        .first()
    if (!localeSet) {
        // Blocks the calling thread for a second read of the same store; a missing code falls back
        // to "en".
        val languageCode = runBlocking {
            settings.dataStore.data.first()[SettingsRepository.LANGUAGE_CODE]
        }
        val currentLocale = AppHelpers.getLocale(languageCode ?: "en")
        onLocaleResolved(currentLocale)
    } else {
        onLocaleAlreadySet()
    }
}
