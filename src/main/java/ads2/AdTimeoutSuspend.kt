package ads2

import ads.AdLoadTimeoutCoroutine
import coroutines.SuspendJob
import com.google.android.gms.ads.interstitial.InterstitialAd
import iap.ads.BaseIapAdsActivity

/**
 * Runs after an interstitial has loaded for [activity]: shows it once the show interval allows
 * (AdLoadTimeoutCoroutine, at most 500 ms to decide) and the activity is still on screen.
 */
class AdTimeoutSuspend(private val activity: BaseIapAdsActivity, continuation: Any?) : SuspendJob {
    override suspend fun run() {
        val manager = activity.getAdsHelper()
        if (AdLoadTimeoutCoroutine(manager).invoke() && !activity.isFinishing && !activity.isDestroyed) {
            (manager.adInfo as InterstitialAd?)?.show(activity)
        }
    }
}
