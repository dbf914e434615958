/*
 * Relays banner load results from the Mobile Ads SDK to an AdLoadListener by calling its
 * onAdLoaded or onAdFailed. The type chosen at construction decides whether each event is first
 * written to the debug log.
 */
package ads;

import app.ads.AdLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import logging.Logger2;

import runtime.Preconditions;

import ui.details.DetailsTextBuilder;

public final class BannerAdListener extends AdListener {
    /**
     * A value of 0 forwards events with no logging; any other value logs a line tagged
     * createInlineAdaptiveBannerAd before forwarding.
     */
    public final int type;
    public final AdLoadListener callback;

    public BannerAdListener(final AdLoadListener callback, final int type) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        switch (this.type) {
            case 0:
                // Both branches throw on a null error before the callback runs, so onAdFailed is
                // not called in that case.
                Preconditions.checkParameterNotNull("error", adError);
                this.callback.onAdFailed();
                return;
            default: {
                Preconditions.checkParameterNotNull("error", adError);
                final String message = DetailsTextBuilder.concat("createInlineAdaptiveBannerAd onAdFailedToLoad: ", adError.getMessage());
                final Object[] array = new Object[0];
                Logger2.INSTANCE.debug(message, array);
                this.callback.onAdFailed();
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0:
                this.callback.onAdLoaded();
                return;
            default: {
                final Object[] array = new Object[0];
                Logger2.INSTANCE.debug("createInlineAdaptiveBannerAd onAdLoaded", array);
                this.callback.onAdLoaded();
                return;
            }
        }
    }
}
