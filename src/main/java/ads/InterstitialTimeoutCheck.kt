/*
 * Returns false when manager.adInfo holds no InterstitialAd. Otherwise it returns the repository's
 * awaitTimeout result for 180000 ms (three minutes), with withWaiting set to false.
 */
package ads

import app.ads.AdsRepository
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialTimeoutCheck(private val manager: AdsManager) {
    operator suspend fun invoke(): Boolean {
        val interstitialAd = manager.adInfo as InterstitialAd?
        return if (interstitialAd != null) {
            (manager.repository as AdsRepository).awaitTimeout(timeMillis = 180000L, withWaiting = false)
        } else {
            false
        }
    }
}
