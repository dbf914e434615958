/*
 * Ties ad display and the remove-ads purchase state to the screen lifecycle. onStartedCollect
 * starts the inherited collectors, then cachedItemsItem, then adsListItem, which passes each ads
 * decision to an AdsManager created on first use. onCreate stores the remove-ads product id and
 * registers the activity with the shared purchase-state helper, and onDestroy clears that helper
 * again. On resume, billing and the screen-state repository are refreshed. In onPostResume, while
 * the helper is processing and the view model's purchase map is empty, cached purchases are
 * matched against the product id, their signatures are verified, and the result is published to
 * the helper's map and to a purchase listener.
 */
package iap.ads

import ads.AdsManager
import ads.BannerAdManager
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import adapters.BindingAdapters
import app.ads.AdsSettingsRepository
import com.velrobex.chineselunarcalendar.R
import app.base.BaseActivity
import app.billing.BillingManager
import purchaselisteners.AdsPurchaseListener as CheckedChangeListener
import app.logging.Logger
import app.billing.loadPurchases
import app.billing.onPurchasesMapUpdated
import app.delegates.TaggedDelegate
import app.purchase.PurchaseStateProvider
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.LinkedHashMap

/**
 * Subclasses must use a BaseIapAdsViewModel, because onCreate, onResume, onPause and onPostResume
 * cast to it without a check, and any other type throws ClassCastException.
 */
abstract class BaseIapAdsActivity : BaseActivity() {
    /**
     * Created by the first getAdsHelper call and reused for the rest of the activity's life.
     */
    private var adsHelper: AdsManager? = null

    /**
     * Filled in onCreate from a string resource; onPostResume dereferences it with !!, so it must
     * be set before then.
     */
    protected var productId: String? = null
    /**
     * onStop dismisses this dialog if it is showing and drops the reference.
     */
    private var progressDialog2: AlertDialog? = null
    /**
     * Fixed at true and not overridable, so checkRestorePurchases resumes the billing controller
     * rather than loading purchases.
     */
    protected val autoRestorePurchases: Boolean = true


    /**
     * Jobs are added in order: those from loadCachedItems first, then the ads collector;
     * parentScope must be non-null or !! throws NullPointerException.
     */
    override suspend fun onStartedCollect(parentScope: CoroutineScope?): List<Job> {
        return buildList {
            addAll(loadCachedItems(parentScope!!))
            // The child coroutine's own scope is passed as both receiver and argument.
            val job = parentScope.launch {
                adsListItem(this)
            }
            add(job)
        }
    }

    /**
     * The superclass jobs are added only when it returns a List<Job>, since the safe cast skips
     * anything else; one more job then runs cachedItemsItem.
     */
    protected open suspend fun loadCachedItems(parentScope: CoroutineScope): List<Job> {
        return buildList {
            (super.onStartedCollect(parentScope) as? List<Job>)?.let { addAll(it) }
            val job = parentScope.launch {
                cachedItemsItem(this)
            }
            add(job)
        }
    }

    /**
     * Shows or hides this screen's ads as the ads decision (consent, ads-free, paid) changes; a
     * screen sets its banner up (getAdsHelper().setupBanner) in onCreate.
     */
    open suspend fun CoroutineScope.adsListItem(parentScope: CoroutineScope) {
        // If the ads repository is not an AdsSettingsRepository, the coroutine ends at once and no
        // ads decisions are applied.
        val repository = BindingAdapters.checkedChangeListener?.adsRepository as? AdsSettingsRepository ?: return
        // Each emitted decision goes to the shared AdsManager, with this activity passed as
        // context.
        repository.adsDecision.collect { getAdsHelper().updateAdsDisplay(it, this@BaseIapAdsActivity, true, false) }
    }
    /**
     * An empty hook that loadCachedItems runs as its own job; a screen overrides it to add a
     * collector.
     */
    open suspend fun CoroutineScope.cachedItemsItem(parentScope: CoroutineScope) {}

    /**
     * Lazy creation: the first call builds the AdsManager from the shared ads repository, and
     * later calls return that same instance.
     */
    fun getAdsHelper(): AdsManager {
        if (adsHelper == null) {
            adsHelper = AdsManager(
                BindingAdapters.checkedChangeListener.adsRepository,
                true
            )
        }
        return adsHelper!!
    }


    /**
     * The request key is stored in BannerAdManager.cache under this activity's local class name,
     * so a later call from the same class replaces it; the helper's volumeState becomes a
     * TaggedDelegate bound to this activity.
     */
    protected open fun registerAdsCallback(requestKey: String) {
        val helper = getAdsHelper()
        val callback = TaggedDelegate(0, this)
        BannerAdManager.cache[localClassName] = requestKey
        helper.volumeState = callback
    }


    /**
     * callOnCreate runs super.onCreate before the view model receives its ScreenStateStore and
     * before the activity is registered with the purchase helper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("BaseIapAdsActivity ${screenTitle}: onCreate")
        callOnCreate(savedInstanceState)
        (getViewModel() as BaseIapAdsViewModel).repository = ScreenStateStore(this)
        productId = getString(R.string.iap_remove_ads_sku)
        // The shared helper keeps a reference to this screen; onDestroy clears it only when a
        // billing controller exists.
        PurchaseStateProvider.getInstance(this).getPurchaseStateHelper().activityRef = this
    }

    /**
     * A hook that lets a subclass wrap or replace super.onCreate while the rest of onCreate stays
     * the same.
     */
    protected open fun callOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected open fun callOnDestroy() {
        super.onDestroy()
    }

    override fun onDestroy() {
        // The activity reference and all three callbacks are cleared only when a billing
        // controller exists; without one they stay set, and callOnDestroy runs in both cases.
        val purchaseStateHelper = PurchaseStateProvider.getInstance(this).getPurchaseStateHelper()
        if (BillingManager.getInstance().billingController != null) {
            purchaseStateHelper.activityRef = null
            purchaseStateHelper.purchaseCallback = null
            purchaseStateHelper.purchaseListener = null
            purchaseStateHelper.restoreCallback = null
            // The billing controller is required to still be present at this point
            BillingManager.getInstance().billingController!!
        }
        callOnDestroy()
    }

    override fun onStop() {
        // Only a dialog that is still showing is dismissed; the reference is then dropped.
        progressDialog2?.takeIf { it.isShowing }?.apply {
            dismiss()
            progressDialog2 = null
        }
        super.onStop()
    }

    override fun onResume() {
        // checkRestorePurchases is the code that calls super.onResume, so onResume has to keep
        // calling it.
        checkRestorePurchases()

        val iapViewModel = viewModel as BaseIapAdsViewModel
        // The refreshes run on viewModelScope, so they finish after this call returns and stop
        // when the view model is cleared.
        iapViewModel.viewModelScope.launch {
            iapViewModel.repository.updateCanScheduleExactAlarms()
            iapViewModel.repository.updateAlarmsEnabled()
            iapViewModel.repository.updateReminderDisabled()
        }
    }


    override fun onPause() {
        val iapViewModel = viewModel as BaseIapAdsViewModel
        iapViewModel.viewModelScope.launch {
            // The moment of pausing is stored as the last active time.
            val currentTime = System.currentTimeMillis()
            iapViewModel.repository.updateLastActiveTime(currentTime)
        }

        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Restore runs only while the helper is processing and this screen's view model has no
        // purchase entries yet.
        if (PurchaseStateProvider.getInstance(this).getPurchaseStateHelper().isProcessing &&
            (viewModel as BaseIapAdsViewModel).purchaseMapMutableStateFlow.value.isEmpty()
        ) {
            Logger.debug("myBaseAdsPostResume ${screenTitle} isAutoRestorePurchases viewModel.getPurchaseMapMutableStateFlow().value.isEmpty()")
            val purchaseStateHelper = PurchaseStateProvider.getInstance(this).getPurchaseStateHelper()
            val productId = this.productId!!
            // This listener receives either an error or one result for each matching order.
            val listener = CheckedChangeListener(this)
            purchaseStateHelper.activityRef = this
            purchaseStateHelper.productId = productId
            purchaseStateHelper.isSubscription = false
            purchaseStateHelper.purchaseCallback = null
            purchaseStateHelper.restoreCallback = null
            purchaseStateHelper.purchaseListener = listener
            // Without a controller, one is started, the cached product details and purchases are
            // dropped, and the listener gets the billing-unavailable error.
            if (BillingManager.getInstance().billingController == null) {
                BillingManager.getInstance().startBillingController(this, purchaseStateHelper, purchaseStateHelper.isProcessing)
                purchaseStateHelper.productDetails = null
                purchaseStateHelper.purchases = null
                listener.onError(Throwable(getString(R.string.billing_unavailable)))
            } else {
                val purchases = purchaseStateHelper.purchases
                if (purchases != null) {
                    var found = false
                    // break exits only the inner loop, so every purchase whose products include
                    // productId is recorded and reported in list order, and the last one wins in
                    // the map.
                    for (i in purchases.indices) {
                        val products = purchaseStateHelper.purchases!![i].products
                        for (j in products.indices) {
                            if (products[j] != productId) {
                                continue
                            }
                            val originalJson = purchaseStateHelper.purchases!![i].originalJson
                            // Only a PURCHASED record is signature-checked; any other state is
                            // recorded as false.
                            if (purchaseStateHelper.purchases!![i].purchaseState == Purchase.PurchaseState.PURCHASED) {
                                Logger.debug("inAppPurchaseData Purchase.PurchaseState.PURCHASED: $originalJson")
                                val signature = purchaseStateHelper.purchases!![i].signature
                                val base64PublicKey = purchaseStateHelper.base64PublicKey!!
                                // The original JSON is checked with SHA1withRSA against the
                                // helper's Base64 X.509 RSA key (!! throws if the key is null);
                                // checked errors such as a bad key spec or signature give false,
                                // while runtime errors such as bad Base64 propagate.
                                val verified = try {
                                    val keyFactory = KeyFactory.getInstance("RSA")
                                    val publicKey = keyFactory.generatePublic(
                                        X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))
                                    )
                                    val verifier = Signature.getInstance("SHA1withRSA")
                                    verifier.initVerify(publicKey)
                                    verifier.update(originalJson.toByteArray(StandardCharsets.UTF_8))
                                    verifier.verify(Base64.decode(signature, Base64.DEFAULT))
                                } catch (e: RuntimeException) {
                                    throw e
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                                // Copying the current map, or starting an empty one, keeps the
                                // entries for other products; the copy with productId set is then
                                // published as the flow's new value.
                                val map = purchaseStateHelper.purchasesMapMutableStateFlow.value?.toMutableMap()
                                    ?: LinkedHashMap()
                                map[productId] = verified
                                purchaseStateHelper.purchasesMapMutableStateFlow.update { map }
                                Logger.debug("_purchasesMapMutableStateFlow.update: $map")
                                // The update hook runs in a new MainScope coroutine instead of
                                // inline.
                                MainScope().launch {
                                    purchaseStateHelper.onPurchasesMapUpdated(map)
                                }
                                // A missing order id is reported as an empty string.
                                listener.onPurchaseRecordRetrieved(purchaseStateHelper.purchases?.get(i)?.orderId ?: "", verified)
                            } else {
                                // Non-purchased states are only logged, with the state in the
                                // message.
                                if (purchaseStateHelper.purchases!![i].purchaseState == Purchase.PurchaseState.PENDING) {
                                    Logger.debug("inAppPurchaseData Purchase.PurchaseState.PENDING: $originalJson")
                                } else if (purchaseStateHelper.purchases!![i].purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                                    Logger.debug("inAppPurchaseData Purchase.PurchaseState.UNSPECIFIED_STATE: $originalJson")
                                } else {
                                    Logger.debug("inAppPurchaseData Purchase.PurchaseState ${purchaseStateHelper.purchases!![i].purchaseState}: $originalJson")
                                }
                                val map = purchaseStateHelper.purchasesMapMutableStateFlow.value?.toMutableMap()
                                    ?: LinkedHashMap()
                                map[productId] = false
                                purchaseStateHelper.purchasesMapMutableStateFlow.update { map }
                                Logger.debug("_purchasesMapMutableStateFlow.update: $map")
                                MainScope().launch {
                                    purchaseStateHelper.onPurchasesMapUpdated(map)
                                }
                                listener.onPurchaseRecordRetrieved(purchaseStateHelper.purchases?.get(i)?.orderId ?: "", false)
                            }
                            found = true
                            break
                        }
                    }
                    // If no purchase lists productId, the product is recorded as not owned and
                    // reported with an empty order id.
                    if (!found) {
                        val map = purchaseStateHelper.purchasesMapMutableStateFlow.value?.toMutableMap()
                            ?: LinkedHashMap()
                        map[productId] = false
                        purchaseStateHelper.purchasesMapMutableStateFlow.update { map }
                        Logger.debug("_purchasesMapMutableStateFlow.update: $map")
                        MainScope().launch {
                            purchaseStateHelper.onPurchasesMapUpdated(map)
                        }
                        listener.onPurchaseRecordRetrieved("", false)
                    }
                } else if (!purchaseStateHelper.isProcessing) {
                    // With no cached purchases and nothing in progress, the controller is asked to
                    // query purchases asynchronously.
                    BillingManager.getInstance().billingController!!.queryPurchasesAsync()
                } else {
                    // Purchases are still loading, so the listener gets an error carrying a
                    // progress message.
                    listener.onError(Throwable("Getting user purchase history..."))
                }
            }
        }
    }

    /**
     * Stands in for onResume's superclass call, then either resumes the billing controller, which
     * must exist because of !!, or loads purchases in a MainScope coroutine.
     */
    protected open fun checkRestorePurchases() {
        super.onResume()

        val purchaseStateHelper =
            PurchaseStateProvider.getInstance(this@BaseIapAdsActivity).getPurchaseStateHelper()
        if (autoRestorePurchases) {
            BillingManager.getInstance().billingController!!.onResume()
        } else {
            MainScope().launch {
                purchaseStateHelper.loadPurchases()
            }
        }

    }

    /**
     * The shared helper is fetched first, then the result goes to the superclass unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PurchaseStateProvider.getInstance(this).getPurchaseStateHelper()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Called when a shown interstitial is closed (InterstitialFullScreenCallback); screens may override. */
    open fun onInterstitialClosed() {}
}
