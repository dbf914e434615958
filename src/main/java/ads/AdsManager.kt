/*
 * Keeps the state used to show AdMob banner and interstitial ads, and the inputs f needs to build
 * an AdOverlayInfoParcel for zzn.zza. Fields are typed Any and are cast at each use, so each
 * method depends on which constructor filled them. updateAdsDisplay expects the two-argument
 * constructor's AdsRepository and AtomicBoolean, while f expects the values passed to the
 * nine-argument constructor. setupBanner should run first, because updateAdsDisplay loads the main
 * banner only when bannerAdView is non-null. After that, updateAdsDisplay checks consent, marks
 * setup as done, and loads banners, inline banners or interstitials through BannerAdManager.
 */
package ads

import app.ads.AdsConsent
import app.ads.AdsDecision
import app.ads.AdsRepository
import P4.c_2
import callbacks.CheckedChangeListener
import logging.Logger
import ui.FragmentHostActivity
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.overlay.zzn
import com.google.android.gms.ads.internal.zzj
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.Ao
import com.google.android.gms.internal.ads.Ej
import com.google.android.gms.internal.ads.Fs
import com.google.android.gms.internal.ads.Lj
import com.google.android.gms.internal.ads.Nj
import com.google.android.gms.internal.ads.Rd
import com.google.android.gms.internal.ads.V8_2
import com.google.android.gms.internal.ads.Wf
import com.google.android.gms.internal.ads.bf
import com.google.android.gms.internal.ads.kf
import com.google.android.gms.internal.ads.oi
import com.google.android.gms.internal.ads.ws
import com.google.android.gms.internal.ads.yv
import com.google.android.gms.internal.ads.zzcei
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdsManager : Nj {
    /**
     * Holds a Context from the nine-argument constructor, a HashMap from the no-argument one, or
     * an AdsRepository from the two-argument one. updateAdsDisplay casts it to AdsRepository, and
     * f casts it to Context.
     */
    val repository: Any

    var adContainer: Any? = null
    var secondaryContainer: Any? = null
    var bannerAdView: Any? = null
    var secondaryAdView: Any? = null
    var adInfo: Any? = null
    var volumeState: Any? = null
    /**
     * Is an AtomicBoolean only in the two-argument constructor. updateAdsDisplay sets it to true
     * on the first call that passes consent and has a non-DUNNO decision.
     */
    val setupState: Any
    /**
     * Chooses between the banner-only branch and the interstitial branch of updateAdsDisplay. In
     * f, false makes the three volume-derived values fall back to false, false and 0.0f.
     */
    var interstitialEnabled: Boolean = false

    /**
     * Stores each argument in the field that f later casts back, for example context into
     * repository, commandQueue into volumeState and ad into setupState.
     */
    constructor(
        context: Context,
        adMobRewardedVideoAdListener: zzcei,
        interstitialAd: Rd,
        adMobAdapterExtras: ws,
        iLibraryLoader: kf,
        adRequest: Fs,
        interstitialEnabled: Boolean,
        commandQueue: V8_2,
        ad: Ao
    ) {
        this.repository = context
        this.adContainer = adMobRewardedVideoAdListener
        this.secondaryContainer = interstitialAd
        this.bannerAdView = adMobAdapterExtras
        this.secondaryAdView = iLibraryLoader
        this.adInfo = adRequest
        this.volumeState = commandQueue
        this.interstitialEnabled = interstitialEnabled
        this.setupState = ad
    }

    /**
     * An instance built this way leaves setupState a WeakHashMap, so it does not suit
     * updateAdsDisplay, which casts setupState to AtomicBoolean.
     */
    constructor() {
        this.repository = HashMap<Any, Any>()
        this.adContainer = HashMap<Any, Any>()
        this.secondaryContainer = HashMap<Any, Any>()
        this.bannerAdView = HashSet<Any>()
        this.secondaryAdView = HashSet<Any>()
        this.adInfo = HashSet<Any>()
        this.volumeState = HashMap<Any, Any>()
        this.setupState = WeakHashMap<Any, Any>()
    }

    /**
     * The other nullable fields start null, and setupBanner fills adContainer and bannerAdView.
     * setupState starts false, so the first qualifying updateAdsDisplay call performs setup.
     */
    constructor(
        adsRepository: AdsRepository,
        interstitialEnabled: Boolean
    ) {
        this.repository = adsRepository
        this.interstitialEnabled = interstitialEnabled
        this.setupState = AtomicBoolean(false)
    }

    fun setupBanner(
        activity: FragmentHostActivity,
        adContainer: FrameLayout,
        adUnitId: String,
    ) {
        this.adContainer = adContainer
        // The container is resized to the adaptive banner size on every call, even when the AdView
        // already exists.
        adContainer.layoutParams.width = BannerAdManager.getAdaptiveBannerSize(activity).getWidthInPixels(activity)
        (this.adContainer as FrameLayout).layoutParams.height = BannerAdManager.getAdaptiveBannerSize(activity).getHeightInPixels(activity)
        // Only the first call creates the AdView. Later calls keep the existing one, so an
        // adUnitId passed later is not applied.
        if (this.bannerAdView == null) {
            val bannerAdListener = CheckedChangeListener(manager = this)
            val adView = AdView(activity)
            adView.setAdUnitId(adUnitId)
            adView.setAdSize(BannerAdManager.getAdaptiveBannerSize(activity))
            adView.setAdListener(
                BannerAdListener(
                    bannerAdListener,
                    0
                )
            )
            // The AdView is stored but not added to adContainer here. updateAdsDisplay hands both
            // to BannerAdManager.
            bannerAdView = adView
        }
    }

    /**
     * canRequestAds asks for a consent check before anything else. shouldShowAds chooses the
     * outcome: YES loads, DUNNO returns untouched, and any other value hides the containers.
     */
    suspend fun updateAdsDisplay(
        shouldShowAds: AdsDecision,
        activity: FragmentHostActivity,
        canRequestAds: Boolean,
        verifyCanRequestAds: Boolean
    ) {
        if (canRequestAds) {
            // Each consent exit returns before setupState is read or set, so a later call can try
            // again. The cast below assumes the adLoadState is an AdsConsentHelper.
            val adLoadState = AdsConsent.getConsentState(activity).adLoadState
            if (adLoadState == null) {
                Logger.info("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }

            val consentHelper = adLoadState as AdsConsentHelper
            if (!consentHelper.hasStarted.get()) {
                Logger.error("Error consentInfoCanRequestAds: Ads consent helper has not been initialised")
                Logger.info("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }

            val isAllowed = consentHelper.consentInformation.canRequestAds()
            Logger.info("consentInfoCanRequestAds: $isAllowed")

            if (!isAllowed) {
                Logger.info("skipping invalidateAdsDisplay because canRequestAds is FALSE")
                return
            }
        }

        val atomic = setupState as AtomicBoolean
        Logger.info("invalidateAdsDisplay hasSetupAds: $atomic  shouldShowAds: $shouldShowAds")
        // DUNNO returns without setting the flag, so a later call with a firm decision still runs
        // setup. A true flag means an earlier call already got past this point.
        if (atomic.get() || shouldShowAds == AdsDecision.DUNNO) {
            return
        }

        // The flag is set before any loading begins. From here on, every later call returns at the
        // check above.
        atomic.set(true)

        // if banner
        if (!interstitialEnabled) {
            val adContainer = adContainer as FrameLayout?
            val adView = bannerAdView as AdView?

            val adViewInline = secondaryContainer as FrameLayout?
            val adViewInlineAdaptiveBanner = secondaryAdView as AdView?

            Logger.info("setupAdMobAds shouldShowAds: $shouldShowAds")

            if (activity.isFinishing || activity.isDestroyed || activity.isFinishing) {
                return
            }

            // YES loads each banner whose AdView exists and shows its container. Any other
            // decision hides both containers, since DUNNO was filtered out above.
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

        // shouldLoadInterstitialAds gates every interstitial load in this branch, while banners
        // load regardless of it.
        val adContainer = adContainer as FrameLayout?
        val adView = bannerAdView as AdView?

        val adViewInline = secondaryContainer as FrameLayout?
        val adViewInlineAdaptiveBanner = secondaryAdView as AdView?
        val bannerAdLoadInterstitialListener = InterstitialLoadCallback(manager = this)

        Logger.info("setupAdMobAds shouldShowAds: $shouldShowAds  shouldLoadInterstitialAds: $shouldLoadInterstitialAds")

        if (activity.isFinishing || activity.isDestroyed || activity.isFinishing) {
            return
        }

        if (shouldShowAds == AdsDecision.YES) {
            // cache maps an activity's localClassName to an ad unit id. TextUtils.isEmpty treats a
            // missing entry, which comes back as null, as empty.
            val map = BannerAdManager.cache

            if (adView != null) {
                adContainer?.visibility = FrameLayout.VISIBLE

                // With a non-empty id cached for this activity, the banner loads directly with the
                // shared bannerRequest and the interstitial loads with that id. With no entry, get
                // returns null, isEmpty is true, and loading falls back to loadBannerAd with no
                // interstitial.
                if (!TextUtils.isEmpty(map.get(activity.localClassName) as String?)) {
                    if (shouldShowAds == AdsDecision.YES) {
                        val nonBlankAdUnitId = !TextUtils.isEmpty(adView.adUnitId)
                        val adSize = adView.adSize
                        val isAdSizeAvailable = adSize != null
                        // loadAd runs only when the AdView has both a unit id and a size. If
                        // either is missing, the banner stays unloaded, but the interstitial below
                        // can still load.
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
                // With no banner AdView, only the interstitial can load, and only when an id is
                // cached and shouldLoadInterstitialAds is true.
                if (!TextUtils.isEmpty(map.get(activity.localClassName) as CharSequence?)) {
                    val adUnitId = map.get(activity.localClassName) as String?
                    if (adUnitId != null && shouldShowAds == AdsDecision.YES && shouldLoadInterstitialAds) {
                        BannerAdManager.loadInterstitialAd(shouldShowAds, activity, adUnitId, bannerAdLoadInterstitialListener)
                    }
                }
            }

            // The inline banner loads whenever its AdView exists, independent of the cached id.
            if (adViewInlineAdaptiveBanner != null) {
                adViewInline?.visibility = FrameLayout.VISIBLE
                BannerAdManager.loadInlineAdaptiveBannerAd(shouldShowAds, activity, adViewInline, adViewInlineAdaptiveBanner)
            }
        } else {
            adContainer?.visibility = FrameLayout.GONE
            adViewInline?.visibility = FrameLayout.GONE
        }
    }

    /**
     * Reads every input from the fields as set by the nine-argument constructor. overlayListener
     * may be null; in that case zzf is skipped and null goes into the parcel.
     */
    override fun f(overlayFlag: Boolean, context: Context?, overlayListener: oi?) {
        val ej = yv.x0(secondaryContainer as c_2) as Ej

        (secondaryAdView as bf).s0(true)

        val volume = volumeState as V8_2
        val enabled = interstitialEnabled
        // When interstitialEnabled is false, volumeState is never queried. Otherwise b is read
        // while holding volume's monitor.
        val targetState = if (enabled) volume.c(false) else false
        zzt.zzp()
        val targetFriendly = com.google.android.gms.ads.internal.util.zzt.zzH(repository as Context)
        val minimum = if (enabled) {
            synchronized(volume) {
                volume.b
            }
        } else {
            false
        }
        val value = if (enabled) volume.a() else 0.0f

        val networkExtras = bannerAdView as ws
        val scale = networkExtras.O
        val baseGmsgParams = zzj(targetState, targetFriendly, minimum, value, -1, overlayFlag, scale, false)

        // Runs after baseGmsgParams is built and before the parcel is created and handed to
        // zzn.zza.
        overlayListener?.zzf()

        zzt.zzi()
        val lj = (ej as Wf).L.zzb() as Lj
        val orientation = networkExtras.Q
        val s = networkExtras.s
        val sb = s.b
        // setupState is passed only when networkExtras.i0 is true; otherwise null is passed.
        val ao = if (networkExtras.i0) setupState as Ao else null
        val adInfoValue = (adInfo as Fs).f
        val bfValue = secondaryAdView as bf
        val versionInfo = adContainer as zzcei
        val sB = networkExtras.B
        val sa = s.a
        zzn.zza(
            context,
            AdOverlayInfoParcel(null, lj, null, bfValue, orientation, versionInfo, sB, baseGmsgParams, sb, sa, adInfoValue, overlayListener, ao),
            true
        )
    }
}
