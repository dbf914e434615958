/*
 * Applies a resolved locale: saves its legacy language code, makes it the current locale, records
 * in settings that a locale is set, then launches the installation check in the view model's
 * scope.
 */
package splash

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel
import app.almanac.loader.LanguageRepository
import app.helpers.AppHelpers
import kotlinx.coroutines.launch
import app.text.LocaleHolder
import logging.Logger
import app.yiji.LocalDataRepository as SettingsRepository
import java.util.Locale

suspend fun applyLocale(
    locale: Locale,
    model: SplashViewModel,
) {
    Logger.log("Setting locale: ${locale.toLanguageTag()}")
    val repository = model.dataManager as LanguageRepository
    val legacyLanguageCode = AppHelpers.getLanguageCode(locale)
    repository.setLegacyLanguageCode(legacyLanguageCode)
    LocaleHolder.currentLocale = locale

    // Once this flag is true, readLocale calls its already-set callback instead of resolving a
    // locale again.
    repository.localDataRepository.dataStore.edit { it[SettingsRepository.LOCALE_SET] = true }

    model.viewModelScope.launch {
        checkInstallation(model)
    }
}
