/*
 * Builds the first installation record from a random UUID, the current time in milliseconds, the
 * app version code and a true flag, stores it, then marks the view model ready and schedules
 * navigation.
 */
package splash

import android.content.pm.PackageManager
import com.velrobex.chineselunarcalendar.data.model.InstallationRecord
import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel
import app.almanac.loader.LanguageRepository
import java.util.UUID

suspend fun createInstallation(model: SplashViewModel) {
    val repository = model.dataManager as LanguageRepository
    val preferences = repository.installationRecordDataRepository
    val context = preferences.context
    val currentTimeMillis = System.currentTimeMillis()
    val versionCode = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        // An unknown package name gives version code -1, so the record is still written.
        e.printStackTrace()
        -1
    }
    val record = InstallationRecord(UUID.randomUUID().toString(), currentTimeMillis, versionCode, true)
    (preferences.installationRecordDataStore as androidx.datastore.core.DataStore<InstallationRecord?>).updateData { record }
    model.ready = true
    model.scheduleNavigation()
}
