package app.ads

/** The ads settings the app reads (show ads or not, timing); implemented by AdsSettingsRepository. */
interface AdsRepository {
    /** Whether an interstitial may be loaded now: ads are shown (YES), the load interval has passed and the probability allows it. */
    suspend fun shouldLoadInterstitials(withWaiting: Boolean): Boolean

    /** Whether a loaded interstitial may be shown: at least [timeMillis] since the last one was shown. */
    suspend fun awaitTimeout(timeMillis: Long, withWaiting: Boolean): Boolean
}
