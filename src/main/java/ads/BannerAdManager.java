/*
 * Loads banner, inline adaptive banner and interstitial ads when the caller's AdsDecision is YES,
 * and otherwise hides or clears the banner views. Requests come from two LazyValue holders built
 * from the request factories, and the banner holder also serves interstitials. The adaptive banner
 * size is computed from the first activity's window width and kept in a static field for all later
 * calls.
 */
package ads;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsDecision;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import lazy.LazyValue;

import logging.Logger2;

import runtime.Preconditions;

public final class BannerAdManager {
    public static final BannerAdManager INSTANCE;
    /**
     * Supplies the AdRequest for loadBannerAd and loadInterstitialAd through getValue.
     */
    public static final LazyValue bannerRequest;
    /**
     * Supplies the AdRequest used only by loadInlineAdaptiveBannerAd.
     */
    public static final LazyValue inlineRequest;
    public static final HashMap cache;

    static {
        INSTANCE = new BannerAdManager();
        bannerRequest = new LazyValue(BannerAdRequestFactory.BANNER_INSTANCE);
        inlineRequest = new LazyValue(InlineAdRequestFactory.INLINE_INSTANCE);
        cache = new HashMap();
    }

    /**
     * Set on the first getAdaptiveBannerSize call and never reset here, so later calls ignore
     * their activity and any later change of window width or orientation.
     */
    public static AdSize adaptiveSize;

    public static final AdSize getAdaptiveBannerSize(final FragmentActivity fragmentHostActivity) {
        if (BannerAdManager.adaptiveSize == null) {
            int width;
            // From API 30 the width is taken from the current window's bounds; older releases use
            // the default display's pixel width.
            if (Build.VERSION.SDK_INT >= 30) {
                final Rect bounds = fragmentHostActivity.getWindowManager().getCurrentWindowMetrics().getBounds();
                Preconditions.checkExpressionNotNull("activity.windowManager.currentWindowMetrics.bounds", bounds);
                width = bounds.width();
            } else {
                final DisplayMetrics metrics = new DisplayMetrics();
                fragmentHostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                width = metrics.widthPixels;
            }
            // The SDK takes the width in dp, so the pixel width is divided by density and
            // truncated: 1080 px at density 2.75 gives 392 dp.
            BannerAdManager.adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                fragmentHostActivity,
                (int) (width / fragmentHostActivity.getResources().getDisplayMetrics().density)
            );
        }
        final AdSize adaptiveSize = BannerAdManager.adaptiveSize;
        Preconditions.checkNotNull(adaptiveSize);
        return adaptiveSize;
    }

    public static void loadBannerAd(final AdsDecision obj, final Activity o, final FrameLayout frameLayout, final AdView adView) {
        Preconditions.checkParameterNotNull("shouldShowAds", obj);
        Preconditions.checkParameterNotNull("activity", o);
        // Only YES loads an ad; any other decision is logged, the optional container is emptied
        // and the view is hidden.
        if (obj == AdsDecision.YES) {
            // A missing ad unit id or size skips the load silently and leaves the view's
            // visibility as it was.
            if (!TextUtils.isEmpty(adView.getAdUnitId()) && adView.getAdSize() != null) {
                Logger2.INSTANCE.debug("loadBannerAd adView.loadAd(adRequest)", new Object[0]);
                adView.loadAd((AdRequest) BannerAdManager.bannerRequest.getValue());
                adView.setVisibility(View.VISIBLE);
            }
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append("loadBannerAd: shouldShowAds: ");
            sb.append(obj);
            Logger2.INSTANCE.debug(sb.toString(), new Object[0]);
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }

            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as loadBannerAd, differing only in the request holder used and the log text.
     */
    public static void loadInlineAdaptiveBannerAd(final AdsDecision obj, final Activity o, final FrameLayout frameLayout, final AdView adView) {
        Preconditions.checkParameterNotNull("shouldShowAds", obj);
        Preconditions.checkParameterNotNull("activity", o);
        if (obj == AdsDecision.YES) {
            if (!TextUtils.isEmpty(adView.getAdUnitId()) && adView.getAdSize() != null) {
                Logger2.INSTANCE.debug("loadInlineAdaptiveBannerAd adView.loadAd(adRequest)", new Object[0]);
                adView.loadAd((AdRequest) BannerAdManager.inlineRequest.getValue());
                adView.setVisibility(View.VISIBLE);
            }
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append("loadInlineAdaptiveBannerAd: shouldShowAds: ");
            sb.append(obj);
            Logger2.INSTANCE.debug(sb.toString(), new Object[0]);
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the banner loaders, this checks no parameters: a null or non-YES decision, or an
     * empty ad unit id, just returns, and a result arrives later through the callback.
     */
    public static void loadInterstitialAd(final AdsDecision adsDecision, final Activity activity, final String s, final InterstitialLoadCallback interstitialLoadCallback) {
        if (adsDecision == AdsDecision.YES) {
            if (!TextUtils.isEmpty(s)) {
                InterstitialAd.load(activity, s, (AdRequest) BannerAdManager.bannerRequest.getValue(), interstitialLoadCallback);
            }
        }
    }
}
