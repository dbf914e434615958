/*
 * Handles full-screen events for an interstitial loaded by an AdsManager. A dismissal is reported
 * to the activity held in the owner's volumeState delegate, a failure to show is only logged, and
 * showing clears the owner's stored ad.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import runtime.Preconditions;

import ui.details.DetailsTextBuilder;

import logging.Logger2;

import iap.ads.BaseIapAdsActivity;

import app.delegates.TaggedDelegate;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdsManager owner;

    public InterstitialFullScreenCallback(final AdsManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // volumeState must be a TaggedDelegate whose delegate is a BaseIapAdsActivity, or the
        // casts throw; when it is null, no notice is sent.
        final TaggedDelegate taggedDelegate = (TaggedDelegate) this.owner.volumeState;
        if (taggedDelegate != null) {
            Preconditions.checkNotNull(taggedDelegate);
            ((BaseIapAdsActivity) taggedDelegate.delegate).onInterstitialClosed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        Preconditions.checkParameterNotNull("adError", adError);
        final String message = DetailsTextBuilder.concat("AdMob onInterstitialFailed: ", adError.getMessage());
        final Object[] array = new Object[0];
        Logger2.INSTANCE.error(message, array);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // After this the owner holds no ad until the next successful load sets adInfo again; a
        // failed show leaves adInfo as it was.
        this.owner.adInfo = null;
    }
}
