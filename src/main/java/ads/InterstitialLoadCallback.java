/*
 * Receives interstitial load results for an AdsManager. On failure it logs the message and clears
 * the owner's stored ad. On success it mutes ad audio, stores the ad in adInfo, starts an
 * AdTimeoutSuspend coroutine in the activity's lifecycle scope when a delegate is present, and
 * attaches a full-screen callback for show events.
 */
package ads;

import ads2.AdTimeoutSuspend;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import launchers.CoroutineLauncher;

import runtime.Preconditions;

import ui.details.DetailsTextBuilder;

import logging.Logger2;

import iap.ads.BaseIapAdsActivity;

import app.delegates.TaggedDelegate;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsManager owner;

    public InterstitialLoadCallback(final AdsManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        Preconditions.checkParameterNotNull("loadAdError", adError);
        final String message = DetailsTextBuilder.concat("onAdFailedToLoad: ", adError.getMessage());
        final Object[] array = new Object[0];
        Logger2.INSTANCE.error(message, array);
        this.owner.adInfo = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        Preconditions.checkParameterNotNull("_interstitialAd", interstitialAd);
        // Sets the SDK's app volume to zero, so ads play muted.
        MobileAds.setAppVolume(0.0f);
        final AdsManager owner = this.owner;
        owner.adInfo = interstitialAd;
        final TaggedDelegate taggedDelegate = (TaggedDelegate) owner.volumeState;
        if (taggedDelegate != null) {
            final BaseIapAdsActivity baseIapAdsActivity = (BaseIapAdsActivity) taggedDelegate.delegate;
            // Because the coroutine is tied to the activity's lifecycle scope, it is cancelled
            // when that activity is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(baseIapAdsActivity), null, 0, new AdTimeoutSuspend(baseIapAdsActivity, null), 3);
        }
        final InterstitialAd loadedAd = (InterstitialAd) owner.adInfo;
        Preconditions.checkNotNull(loadedAd);
        // Each loaded ad gets its own callback bound to the same owner, so its show and dismiss
        // events reach that owner.
        loadedAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(owner));
    }
}
