package ads

import android.content.Context

/** Sets up ads once per process: holds the ads manager and the consent state. */
class AdsInitializer private constructor(@JvmField val context: Context) {
    @JvmField
    var adsManager: AdsManager? = null

    @JvmField
    var adLoadState: ConsentState? = null

    companion object {
        @Volatile
        private var instance: AdsInitializer? = null

        fun getInstance(context: Context): AdsInitializer =
            instance ?: synchronized(this) {
                instance ?: AdsInitializer(context.applicationContext).also { instance = it }
            }
    }
}
