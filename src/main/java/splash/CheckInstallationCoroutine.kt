/*
 * Chooses the next splash step from the stored installation record: with a record, the view model
 * is marked ready and navigation is scheduled; without one, termsShown is set and the terms dialog
 * is added to the splash activity.
 */
package splash

import androidx.fragment.app.DialogFragment
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel
import app.almanac.loader.LanguageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.settings.TermsDialogFragment

suspend fun checkInstallation(model: SplashViewModel) {
    Logger.log("checkInstallation")
    // Takes only the first value of the installation store, and null there means no record exists
    // yet.
    val userInstallation =
        runBlocking { (model.dataManager as LanguageRepository).installationRecordDataRepository.installationRecordDataStore.data.first() }
    userInstallation?.let {
        Logger.log("checkInstallation userInstallation is NOT NULL. Proceeding to next screen.")
        model.ready = true
        model.scheduleNavigation()
    } ?: run {
        Logger.log("checkInstallation userInstallation is NULL. Show TnCDialog")
        with(model.tag as SplashActivity) {
            try {
                termsShown = true
                val dialog = TermsDialogFragment()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, 2131886657)
                supportFragmentManager.beginTransaction().add(dialog, "TnCDialogFragment").commit()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                splashViewModel.ready = true
                splashViewModel.scheduleNavigation()
            }
        }
    }
}
