/*
 * Starts the splash screen's coroutines in the scopes that own them. View-model work runs in
 * viewModelScope. The timeout runs in the activity's lifecycleScope, so it stops when the activity
 * is destroyed.
 */
@file:JvmName("SplashLaunchers")

package splash

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reads the stored locale; a new locale is applied first, then the installation is checked. */
fun startNavigation(model: SplashViewModel) {
    model.viewModelScope.launch {
        readLocale(
            model,
            onLocaleResolved = { locale -> model.viewModelScope.launch { applyLocale(locale, model) } },
            onLocaleAlreadySet = { model.viewModelScope.launch { checkInstallation(model) } },
        )
    }
}

fun startTimeout(activity: SplashActivity) {
    activity.lifecycleScope.launch(Dispatchers.Main) { splashTimeout(activity) }
}

fun startCreateInstallation(model: SplashViewModel) {
    model.viewModelScope.launch { createInstallation(model) }
}
