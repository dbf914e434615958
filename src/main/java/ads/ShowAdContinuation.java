/*
 * Carries the saved state of a suspended AdsManager.updateAdsDisplay call: its fields keep values
 * across the suspension, and resuming reenters that method with this object.
 */
package ads;

import app.ads.AdsDecision;

import coroutines.Resumable;

import suspending.ContinuationBase;

import android.app.Activity;

public final class ShowAdContinuation extends ContinuationBase {
    public AdsManager adsManager;
    public Activity activity;
    public BannerAdManager bannerManager;
    public AdsDecision shouldShowAds;
    public Object result;
    public int resultFlags;
    public final AdsManager owner;

    public ShowAdContinuation(final AdsManager owner, final Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the high bit of resultFlags before reentering and leaves the lower bits as they
        // were; for example, 0 becomes 0x80000000.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.updateAdsDisplay(null, null, false, false, this);
    }
}
