/*
 * Hands out one shared AdsFrequencyManager, created lazily from the first Context passed in and
 * kept in AdsFrequencyManager.instance.
 */
package app.ads;

import android.content.Context;

public final class AdsFrequencyManagerProvider {
    public final AdsFrequencyManager getManager(Context context) {
        O8.i_2.e("context", context);
        AdsFrequencyManager adsFrequencyManager = AdsFrequencyManager.instance;
        if (adsFrequencyManager == null) {
            // The second check under the lock stops two threads that both saw null from each
            // creating a manager; once one exists, later contexts are not used.
            synchronized (this) {
                adsFrequencyManager = AdsFrequencyManager.instance;
                if (adsFrequencyManager == null) {
                    adsFrequencyManager = new AdsFrequencyManager(context);
                    AdsFrequencyManager.instance = adsFrequencyManager;
                }
            }
        }
        return adsFrequencyManager;
    }
}
