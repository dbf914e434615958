/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no network, no ad content. */
package com.google.android.gms.ads;

/** Stand-in full-screen ad callback. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
