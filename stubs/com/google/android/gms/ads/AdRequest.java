/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no network, no ad content. */
package com.google.android.gms.ads;

/** Stand-in ad request: carries nothing. */
public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
