/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no network, no ad content. */
package com.google.android.gms.ads;

/** Stand-in SDK entry point: keeps the app volume the app sets. */
public final class MobileAds {
    private static float appVolume = 1.0f;

    private MobileAds() {}

    public static void setAppVolume(float volume) { appVolume = volume; }

    public static float getAppVolume() { return appVolume; }
}
