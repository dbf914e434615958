/*
 * Callback with one method for a successful ad load and one for a failed load.
 */
package app.ads;

public interface AdLoadListener {
    void onAdLoaded();
    void onAdFailed();
}
