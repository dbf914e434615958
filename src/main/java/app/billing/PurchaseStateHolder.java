/*
 * Holds the purchase state shared between BillingManager2 and the screen currently asking about a
 * product. That state covers the selected productId, the attached activity and callbacks, the
 * product and SKU detail maps, and a product-id-to-purchased state flow. Errors and unavailability
 * go to one callback, chosen in the order ads listener, settings callback, fallback callback. When
 * product details arrive for a settings screen, onProductDetailsRetrieved starts the matching
 * billing flow through the shared BillingManager's billingController.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Purchase;
import com.google.api.client.util.t_2;

import iap.FallbackCallback;
import app.iap.IapRepository;
import logging.Logger2;
import purchaselisteners.AdsPurchaseListener;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.android.billingclient.api.ProductDetails;
import strings.Strings;

import java.util.List;
import java.util.Map;

public final class PurchaseStateHolder {
    public static final PurchaseStateHolderCompanion Companion = new PurchaseStateHolderCompanion();

    public String itemName;
    public boolean inProgress;
    public Map skuDetailsMap;
    public Map productDetailsMap;
    public List<Purchase> purchases;
    /**
     * A non-blank productId selects the single-product branches of
     * BillingManager2.processPurchases. When it is null or blank, that method records every
     * purchase instead.
     */
    public String productId;
    /**
     * When set, processPurchases only logs the ads result instead of calling the ads listener.
     */
    public boolean isPostResume;
    public Activity activity;
    public t_2 settingsCallback;
    public AdsPurchaseListener adsListener;
    public FallbackCallback fallbackCallback;
    public final IapRepository iapRepository;
    /**
     * Starts as null rather than an empty map, so readers must handle null before the first
     * purchase update.
     */
    public final MutableStateFlow<Map<String, Boolean>> purchasesMapStateFlow;
    /**
     * Read-only view of the same flow, for observers.
     */
    public final StateFlow<Map<String, Boolean>> purchasesMapFlow;

    public PurchaseStateHolder(IapRepository iapRepository) {
        this.iapRepository = iapRepository;
        this.purchasesMapStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow((Map<String, Boolean>) null);
        this.purchasesMapFlow = FlowKt.asStateFlow(this.purchasesMapStateFlow);
    }

    /**
     * Only the first non-null of ads listener, settings callback and fallback callback is
     * notified; with none set, the message is dropped.
     */
    public final void onError(String str) {
        AdsPurchaseListener adsListener = this.adsListener;
        if (adsListener != null) {
            adsListener.onError(new Throwable(str));
        } else {
            t_2 settingsCallback = this.settingsCallback;
            if (settingsCallback != null) {
                settingsCallback.reportError(new Throwable(str));
            } else {
                FallbackCallback fallbackCallback = this.fallbackCallback;
                if (fallbackCallback != null) {
                    fallbackCallback.onError(new Throwable(str));
                }
            }
        }
    }

    /**
     * The ads listener gets a not-purchased result with an empty order id rather than an error;
     * the other two callbacks get a "GMS not available." error.
     */
    public final void onBillingUnavailable() {
        AdsPurchaseListener adsListener = this.adsListener;
        if (adsListener != null) {
            adsListener.onPurchaseRecordRetrieved("", false);
        } else {
            t_2 settingsCallback = this.settingsCallback;
            if (settingsCallback != null) {
                settingsCallback.reportError(new Throwable("GMS not available."));
            } else {
                FallbackCallback fallbackCallback = this.fallbackCallback;
                if (fallbackCallback != null) {
                    fallbackCallback.onError(new Throwable("GMS not available."));
                }
            }
        }
    }

    /**
     * Stores the map first, then acts only for a live activity (not destroyed or finishing) with a
     * settings callback and a non-blank productId. ProductDetails take precedence over SkuDetails.
     * If neither map contains productId, the settings callback gets "Product not available.", and
     * a null billingController means nothing happens.
     */
    public final void onProductDetailsRetrieved(Map map) {
        this.productDetailsMap = map;
        Logger2.logger.debug("onProductDetailsRetrieved:  size: " + map.size() + "  json: " + map, new Object[0]);
        Activity hostActivity = this.activity;
        if (hostActivity != null && !hostActivity.isDestroyed()) {
            Activity hostActivity2 = this.activity;
            if (!hostActivity2.isFinishing() && this.settingsCallback != null) {
                String str = this.productId;
                if (str != null && !Strings.isBlank(str)) {
                    Map map2 = this.productDetailsMap;
                    if (map2.containsKey(this.productId)) {
                        // Product details are known: launch the product billing flow
                        BillingManager2 billingManager2 = BillingManager.Companion.getInstance().billingController;
                        if (billingManager2 != null) {
                            Activity hostActivity3 = this.activity;
                            Map map3 = this.productDetailsMap;
                            ProductDetails productDetails = (ProductDetails) map3.get(this.productId);
                            // A product counts as a subscription when it has subscription offer
                            // details; one-time products return null there.
                            boolean isSubscription = (productDetails != null ? productDetails.getSubscriptionOfferDetails() : null) != null;
                            Map map4 = this.productDetailsMap;
                            Object obj = map4.get(this.productId);
                            billingManager2.launchBillingFlow(hostActivity3, isSubscription, (ProductDetails) obj);
                        }
                    } else {
                        Map map5 = this.skuDetailsMap;
                        if (map5 != null && map5.containsKey(this.productId)) {
                            // Only SKU details are known: launch the SKU billing flow
                            BillingManager2 billingManager3 = BillingManager.Companion.getInstance().billingController;
                            if (billingManager3 != null) {
                                Activity hostActivity4 = this.activity;
                                Map map6 = this.skuDetailsMap;
                                Object obj2 = map6.get(this.productId);
                                billingManager3.launchBillingFlow(hostActivity4, (SkuDetails) obj2);
                            }
                        } else {
                            t_2 settingsCallback = this.settingsCallback;
                            settingsCallback.reportError(new Throwable("Product not available."));
                        }
                    }
                }
            }
        }
    }

    // Set by the ads screens (BaseIapAdsActivity): a subscription flag, the key that checks the
    // purchase signatures, and the purchase/restore callbacks they clear when they go away.
    public boolean isSubscription;
    public String base64PublicKey;
    public Object purchaseCallback;
    public Object restoreCallback;

    // The names BaseIapAdsActivity (Kotlin) uses for the fields above.
    public final Activity getActivityRef() { return activity; }

    public final void setActivityRef(Activity activityRef) { this.activity = activityRef; }

    public final AdsPurchaseListener getPurchaseListener() { return adsListener; }

    public final void setPurchaseListener(AdsPurchaseListener purchaseListener) { this.adsListener = purchaseListener; }

    /**
     * isProcessing reports isPostResume, not inProgress.
     */
    public final boolean isProcessing() { return isPostResume; }

    public final Map getProductDetails() { return productDetailsMap; }

    public final void setProductDetails(Map productDetails) { this.productDetailsMap = productDetails; }

    public final MutableStateFlow<Map<String, Boolean>> getPurchasesMapMutableStateFlow() { return purchasesMapStateFlow; }
}
