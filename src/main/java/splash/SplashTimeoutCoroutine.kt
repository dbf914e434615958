/*
 * Waits up to five seconds for termsShown; if it is still false, shows a loading message and
 * recreates the activity 100 ms later through the UI handler.
 */
package splash

import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import kotlinx.coroutines.withTimeoutOrNull

suspend fun splashTimeout(activity: SplashActivity) {
    withTimeoutOrNull(5_000) {
        waitForSplash(activity)
    }
    if (!activity.termsShown) {
        // Terms dialog was not shown within the timeout
        activity.showMessage("Loading...")
        with(activity.getUiHandler()) {
            val task = wrap { activity.recreate() }
            handler.postDelayed(task, 100)
        }
    }
}
