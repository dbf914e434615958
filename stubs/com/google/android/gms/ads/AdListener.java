/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no network, no ad content. */
package com.google.android.gms.ads;

/** Stand-in banner listener. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
