/*
 * Shows, hides and loads the ads of one activity. setupBanner sizes the given container to the
 * adaptive banner size and creates one AdView. updateAdsDisplay can first require ads consent. It
 * then does its setup once per instance, guarded by setupState, and passes containers, views and
 * ad unit ids to BannerAdManager. Every field is typed Any and cast back where it is used.
 * setupBanner has to run before updateAdsDisplay for the main banner to load, because with a null
 * bannerAdView the banner steps are skipped.
 */
package ads

import app.ads.AdsDecision
import app.ads.AdsRepository
import app.delegates.TaggedDelegate
import androidx.fragment.app.FragmentActivity
import logging.Logger
import android.text.TextUtils
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app part of the merged AdsManager.kt (its first two constructors and f() are Google Mobile Ads
 * internals and stay in that file, out of the build). Fields are typed Any as there; every use
 * casts a field back to the type its own path expects.
 */
class AdsManager {
    /**
     * The AdsRepository from the constructor. The interstitial path casts it back to ask whether
     * interstitials may load.
     */
    @JvmField
    val repository: Any

    /**
     * The FrameLayout given to setupBanner. updateAdsDisplay sets its visibility and passes it to
     * BannerAdManager.
     */
    @JvmField
    var adContainer: Any? = null
    /**
     * Paired with secondaryAdView: updateAdsDisplay loads that inline adaptive banner only when
     * the view is non-null, and shows or hides this container together with the main one.
     */
    @JvmField
    var secondaryContainer: Any? = null
    /**
     * Created once by setupBanner. A later setupBanner call resizes the new container but keeps
     * this view.
     */
    @JvmField
    var bannerAdView: Any? = null
    @JvmField
    var secondaryAdView: Any? = null
    /**
     * AdTimeoutSuspend reads this as an InterstitialAd and shows it.
     */
    @JvmField
    var adInfo: Any? = null
    @JvmField
    var volumeState: Any? = null
    /**
     * An AtomicBoolean. Once it is true, every later updateAdsDisplay call returns at the setup
     * check.
     */
    @JvmField
    val setupState: Any
    /**
     * Chooses the path in updateAdsDisplay: false loads banners only, true also loads
     * interstitials.
     */
    @JvmField
    var interstitialEnabled: Boolean = false

    constructor(
        adsRepository: AdsRepository,
        interstitialEnabled: Boolean
    ) {
        this.repository = adsRepository
        this.interstitialEnabled = interstitialEnabled
        // Starts false, so the first call with a YES or NO decision does the setup.
        this.setupState = AtomicBoolean(false)
    }

    fun setupBanner(
        activity: FragmentActivity,
        adContainer: FrameLayout,
        adUnitId: String,
    ) {
        this.adContainer = adContainer
        // Width and height both come from getAdaptiveBannerSize(activity), so the container
        // matches the size set on the AdView below.
        adContainer.layoutParams.width = BannerAdManager.getAdaptiveBannerSize(activity).getWidthInPixels(activity)
        (this.adContainer as FrameLayout).layoutParams.height = BannerAdManager.getAdaptiveBannerSize(activity).getHeightInPixels(activity)
        if (this.bannerAdView == null) {
            // The listener reaches this manager through the delegate, created with tag 0.
            val bannerAdListener = TaggedDelegate(0, this)
            val adView = AdView(activity)
            adView.setAdUnitId(adUnitId)
            adView.setAdSize(BannerAdManager.getAdaptiveBannerSize(activity))
            adView.setAdListener(
                BannerAdListener(
                    bannerAdListener,
                    0
                )
            )
            // The view is only stored here. BannerAdManager.loadBannerAd gets both the container
            // and the view later.
            bannerAdView = adView
        }
    }

    /**
     * When canRequestAds is true, consent has to be set up, initialised and granted before any
     * work is done. When it is false, that check is skipped.
     */
    suspend fun updateAdsDisplay(
        shouldShowAds: AdsDecision,
        activity: FragmentActivity,
        canRequestAds: Boolean,
        verifyCanRequestAds: Boolean
    ) {
        if (canRequestAds) {
            // Consent state comes from the process-wide AdsInitializer. It stays null until it is
            // set elsewhere.
            val adLoadState = AdsInitializer.getInstance(activity).adLoadState
            if (adLoadState == null) {
                Logger.log("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }

            val consentHelper = adLoadState
            if (!consentHelper.initialised.get()) {
                Logger.log("Error consentInfoCanRequestAds: Ads consent helper has not been initialised")
                Logger.log("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }

            val isAllowed = consentHelper.consentInformation.canRequestAds()
            Logger.log("consentInfoCanRequestAds: $isAllowed")

            if (!isAllowed) {
                Logger.log("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }
        }

        val atomic = setupState as AtomicBoolean
        Logger.log("invalidateAdsDisplay hasSetupAds: $atomic  shouldShowAds: $shouldShowAds")
        // DUNNO returns without setting the flag, so a later call with YES or NO still does the
        // setup.
        if (atomic.get() || shouldShowAds == AdsDecision.DUNNO) {
            return
        }

        // The flag is set before the activity check below, so a call that returns there has still
        // used up the one setup.
        atomic.set(true)

        // if banner
        if (!interstitialEnabled) {
            val adContainer = adContainer as FrameLayout?
            val adView = bannerAdView as AdView?

            val adViewInline = secondaryContainer as FrameLayout?
            val adViewInlineAdaptiveBanner = secondaryAdView as AdView?

            Logger.log("setupAdMobAds shouldShowAds: $shouldShowAds")

            if (activity.isFinishing || activity.isDestroyed || activity.isFinishing) {
                return
            }

            // YES shows and loads. Any other decision reaching here is NO, because DUNNO returned
            // earlier, and both containers are hidden.
            if (shouldShowAds == AdsDecision.YES) {
                if (adView != null) {
                    adContainer?.visibility = FrameLayout.VISIBLE
                    BannerAdManager.loadBannerAd(shouldShowAds, activity, adContainer, adView)
                }
                if (adViewInlineAdaptiveBanner != null) {
                    adViewInline?.visibility = FrameLayout.VISIBLE
                    BannerAdManager.loadInlineAdaptiveBannerAd(shouldShowAds, activity, adViewInline, adViewInlineAdaptiveBanner)
                }
            } else {
                adContainer?.visibility = FrameLayout.GONE
                adViewInline?.visibility = FrameLayout.GONE
            }
            return
        }

        // interstitial code
        val shouldLoadInterstitialAds = (repository as AdsRepository).shouldLoadInterstitials(false)

        val adContainer = adContainer as FrameLayout?
        val adView = bannerAdView as AdView?

        val adViewInline = secondaryContainer as FrameLayout?
        val adViewInlineAdaptiveBanner = secondaryAdView as AdView?
        val bannerAdLoadInterstitialListener = InterstitialLoadCallback(this)

        Logger.log("setupAdMobAds shouldShowAds: $shouldShowAds  shouldLoadInterstitialAds: $shouldLoadInterstitialAds")

        if (activity.isFinishing || activity.isDestroyed || activity.isFinishing) {
            return
        }

        if (shouldShowAds == AdsDecision.YES) {
            // Keyed by activity.localClassName. Its value is passed as the interstitial ad unit
            // id.
            val map = BannerAdManager.cache

            if (adView != null) {
                adContainer?.visibility = FrameLayout.VISIBLE

                // With a cached id, the banner is loaded directly with the shared request and an
                // interstitial may follow. Without one, loading goes through
                // BannerAdManager.loadBannerAd.
                if (!TextUtils.isEmpty(map.get(activity.localClassName) as String?)) {
                    if (shouldShowAds == AdsDecision.YES) {
                        val nonBlankAdUnitId = !TextUtils.isEmpty(adView.adUnitId)
                        val adSize = adView.adSize
                        val isAdSizeAvailable = adSize != null
                        // A banner with no ad unit id or no size is not requested, and it keeps
                        // its visibility.
                        if (nonBlankAdUnitId && isAdSizeAvailable) {
                            adView.loadAd(BannerAdManager.bannerRequest.value as AdRequest)
                            adView.visibility = AdView.VISIBLE
                        }
                        if (shouldLoadInterstitialAds) {
                            val adUnitId = map.get(activity.localClassName) as String?
                            if (adUnitId != null) {
                                BannerAdManager.loadInterstitialAd(shouldShowAds, activity, adUnitId, bannerAdLoadInterstitialListener)
                            }
                        }
                    } else {
                        adContainer?.removeAllViews()
                        adView.visibility = AdView.GONE
                    }
                } else {
                    BannerAdManager.loadBannerAd(shouldShowAds, activity, adContainer, adView)
                }
            } else {
                // With no banner view, an interstitial can still load for an activity that has a
                // cached id.
                if (!TextUtils.isEmpty(map.get(activity.localClassName) as CharSequence?)) {
                    val adUnitId = map.get(activity.localClassName) as String?
                    if (adUnitId != null && shouldShowAds == AdsDecision.YES && shouldLoadInterstitialAds) {
                        BannerAdManager.loadInterstitialAd(shouldShowAds, activity, adUnitId, bannerAdLoadInterstitialListener)
                    }
                }
            }

            if (adViewInlineAdaptiveBanner != null) {
                adViewInline?.visibility = FrameLayout.VISIBLE
                BannerAdManager.loadInlineAdaptiveBannerAd(shouldShowAds, activity, adViewInline, adViewInlineAdaptiveBanner)
            }
        } else {
            // Hides both containers when the decision is not YES. Ads already loaded are not
            // destroyed.
            adContainer?.visibility = FrameLayout.GONE
            adViewInline?.visibility = FrameLayout.GONE
        }
    }
}
