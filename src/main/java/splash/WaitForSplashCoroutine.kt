/*
 * Polls termsShown once a second and returns as soon as it is true.
 */
package splash

import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun waitForSplash(activity: SplashActivity) {
    while (!activity.termsShown) {
        delay(1_000)
    }
}
