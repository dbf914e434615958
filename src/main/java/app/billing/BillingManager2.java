/*
 * Wraps a Play Billing BillingClient and turns its callbacks into updates on a shared
 * PurchaseStateHolder. onResume builds the client and connects it. The Play library then calls
 * onPurchasesUpdated, which sends successful lists to processPurchases and everything else to
 * handleBillingResponse. processPurchases appends each purchase to the purchases list and hands
 * that list to the holder. It then writes a product-id-to-purchased map into the holder's state
 * flow for whichever screen is attached (ads, settings or neither), and finally queues
 * acknowledgements. launchBillingFlow, executeServiceRequest and queryPurchasesAsync use
 * billingClient directly, so onResume or connectToPlayBillingService must have built it first.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import iap.ads.BaseIapAdsActivity;
import app.base.BaseViewModel;
import collections.MapUtils;
import connection.ConnectionStateListener;
import coroutines.CoroutineLauncher;
import androidx.appcompat.app.AlertDialog;
import logging.Logger2;
import logtree.LogTree;
import purchaselisteners.AdsPurchaseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.BillingResult;
import settingsdialog.ActivityDismissListener;
import settingsdialog.DismissListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import strings.Strings;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.api.client.util.t_2;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Registered as the client's PurchasesUpdatedListener in onResume, so the Play library delivers
 * purchase updates to onPurchasesUpdated on this instance.
 */
public final class BillingManager2 implements PurchasesUpdatedListener {
    public static final BillingManager2Companion Companion = new BillingManager2Companion();

    public final Context context;
    public final List skuList;
    public final List subscriptionSkuList;
    /**
     * Receives the purchase list, the state-map updates and error callbacks. Each use checks it
     * for null, so a manager without a holder only logs.
     */
    public PurchaseStateHolder billingUpdatesListener;
    public final boolean enabled;
    /**
     * Accumulates every purchase passed to handlePurchase; processPurchases hands this same list
     * object to the holder, not a copy.
     */
    public final ArrayList purchases;
    /**
     * Null until onResume builds it.
     */
    public BillingClient billingClient;
    /**
     * When true, executeServiceRequest and queryPurchasesAsync act at once; otherwise they start a
     * connection first.
     */
    public boolean isServiceConnected;
    public HashSet tokenSet;

    public BillingManager2(Context context, List skuList, List subscriptionSkuList, PurchaseStateHolder billingUpdatesListener, boolean enabled) {
        this.context = context;
        this.skuList = skuList;
        this.subscriptionSkuList = subscriptionSkuList;
        this.billingUpdatesListener = billingUpdatesListener;
        this.enabled = enabled;
        this.purchases = new ArrayList();
    }

    /**
     * Returns true only when isFeatureSupported(SUBSCRIPTIONS) answers code 0 (OK). Any other code
     * also sends a localized error string to the holder, and a null client returns false without
     * reporting anything.
     */
    public final boolean areSubscriptionsSupported() {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Logger2.logger.debug("Billing client was null and quitting", new Object[0]);
            return false;
        }
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            Logger2.logger.warn("areSubscriptionsSupported() got an error response: " + responseCode, new Object[0]);
            PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
            if (purchaseStateHolder != null) {
                String string = context.getString(2131820702);
                purchaseStateHolder.onError(string);
            }
        }
        if (billingResult.getResponseCode() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Starts a connection only when the client exists and is not ready yet, giving the
     * ConnectionStateListener a TaskRunnable for this manager. With no client it defers to
     * onResume, which builds one and calls back here; that second call finds a client, so the two
     * methods do not recurse further.
     */
    public final void connectToPlayBillingService() {
        Logger2.logger.debug("connectToPlayBillingService", new Object[0]);
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                TaskRunnable connectionRunnable = new TaskRunnable(0, this);
                BillingClient billingClient2 = this.billingClient;
                billingClient2.startConnection(new ConnectionStateListener(this, 1, connectionRunnable));
            }
            return;
        }
        onResume();
    }

    /**
     * Runs the request at once when connected. Otherwise it hands the runnable to the
     * ConnectionStateListener passed to startConnection instead of running it here, so the request
     * does not run before this method returns.
     */
    public final void executeServiceRequest(Runnable runnable) {
        if (this.isServiceConnected) {
            runnable.run();
            return;
        }
        BillingClient billingClient = this.billingClient;
        billingClient.startConnection(new ConnectionStateListener(this, 1, runnable));
    }

    /**
     * Only records the purchase; acknowledgement is queued later in processPurchases.
     */
    public final void handlePurchase(Purchase purchase) {
        Logger2.logger.debug("Got a purchase: " + purchase, new Object[0]);
        this.purchases.add(purchase);
    }

    /**
     * A subscription flow is dropped when areSubscriptionsSupported is false, and that check
     * reports its own error; one-time products skip the check. The flow runs as
     * BillingActionRunnable mode 0 through executeServiceRequest.
     */
    public final void launchBillingFlow(Activity activity, boolean isSubscription, ProductDetails productDetails) {
        if (!isSubscription || areSubscriptionsSupported()) {
            executeServiceRequest(new BillingActionRunnable(0, productDetails, this, activity));
        }
    }

    /**
     * SkuDetails variant: a type starting with "subs" counts as a subscription, so "subs" goes
     * through the support check while "inapp" does not. It runs as BillingActionRunnable mode 1.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (!Strings.startsWith(skuDetails.getType(), "subs") || areSubscriptionsSupported()) {
            executeServiceRequest(new BillingActionRunnable(1, skuDetails, this, activity));
        }
    }

    /**
     * Maps a BillingClient response code to logging and holder callbacks. Codes -1 (service
     * disconnected), 2 (service unavailable) and 4 (item unavailable) send a localized error, and
     * -1 also reconnects. Codes 3, 5 and any unlisted code report billing unavailable, and 7
     * (already owned) re-queries purchases. The remaining codes only log.
     */
    public final void handleBillingResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Context context = this.context;
        switch (responseCode) {
            case -3:
                Logger2.logger.debug("Billing service timeout occurred", new Object[0]);
                break;
            case -2:
                Logger2.logger.debug("Billing feature is not supported on your device", new Object[0]);
                break;
            case -1: {
                PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
                if (purchaseStateHolder != null) {
                    String string = context.getString(2131820701);
                    purchaseStateHolder.onError(string);
                }
                // Reconnects after a disconnect; connectToPlayBillingService does nothing if the
                // client reports ready again.
                connectToPlayBillingService();
                break;
            }
            case 0:
                Logger2.logger.debug("Setup successful!", new Object[0]);
                break;
            case 1:
                Logger2.logger.debug("User has cancelled Purchase!", new Object[0]);
                break;
            case 2: {
                PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
                if (purchaseStateHolder != null) {
                    String string = context.getString(2131821027);
                    purchaseStateHolder.onError(string);
                }
                break;
            }
            case 3:
            case 5: {
                Logger2.logger.warn("Billing unavailable. Make sure your Google Play app is setup correctly", new Object[0]);
                PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
                if (purchaseStateHolder != null) purchaseStateHolder.onBillingUnavailable();
                break;
            }
            case 4: {
                Logger2.logger.debug("Product is not available for purchase", new Object[0]);
                PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
                if (purchaseStateHolder != null) {
                    String string = context.getString(2131820705);
                    purchaseStateHolder.onError(string);
                }
                break;
            }
            case 6:
                Logger2.logger.debug("fatal error during API action", new Object[0]);
                break;
            case 7:
                Logger2.logger.debug("Failure to purchase since item is already owned", new Object[0]);
                // Already owned: re-query in-app purchases from the store.
                queryPurchasesAsync();
                break;
            case 8:
                Logger2.logger.debug("Failure to consume since item is not owned", new Object[0]);
                break;
            // Any code not listed above, for example a future one, is treated like codes 3 and 5.
            default: {
                Logger2.logger.debug("Billing unavailable. Please check your device", new Object[0]);
                PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
                if (purchaseStateHolder != null) purchaseStateHolder.onBillingUnavailable();
                break;
            }
        }
    }

    /**
     * Only code 0 with a non-null list is processed. A 0 with a null list falls to
     * handleBillingResponse, whose case 0 just logs.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Logger2.logger.debug("onPurchasesUpdate() responseCode: " + billingResult.getResponseCode(), new Object[0]);
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            processPurchases(purchases);
        } else {
            handleBillingResponse(billingResult);
        }
    }

    /**
     * Builds the client once, with pending purchases enabled and this object as the update
     * listener, then connects; later calls only log. A null context throws
     * IllegalArgumentException before anything is built.
     */
    public final void onResume() {
        if (this.billingClient == null) {
            Logger2.logger.debug("onResume myBillingClient myBillingClient is null", new Object[0]);
            Context context = this.context;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
            connectToPlayBillingService();
        } else {
            Logger2.logger.debug("onResume myBillingClient myBillingClient is not null", new Object[0]);
        }
    }

    /**
     * Every purchase state goes to handlePurchase, and state 2 (pending) is also logged, so
     * pending and unspecified purchases enter the list too. Only the purchased flag written into
     * the state map tells them apart.
     */
    public final void processPurchases(List list) {
        Logger2.logger.debug("purchase list size: %s", Integer.valueOf(list.size()));
        for (Purchase purchase : (List<Purchase>) list) {
            if (purchase.getPurchaseState() == 1) {
                handlePurchase(purchase);
            } else if (purchase.getPurchaseState() == 2) {
                Logger2.logger.debug("Received a pending purchase of SKU: %s", purchase.getSkus());
                handlePurchase(purchase);
            } else {
                handlePurchase(purchase);
            }
        }
        PurchaseStateHolder purchaseStateHolder = this.billingUpdatesListener;
        // The notifyListener label lets the settings branch leave the whole block once its product
        // is found. That skips the not-found fallback but still reaches the acknowledgement loop
        // below.
        notifyListener:
        {
            if (purchaseStateHolder != null) {
                ArrayList arrayList = this.purchases;
                purchaseStateHolder.purchases = arrayList;
                AdsPurchaseListener adsListener = purchaseStateHolder.adsListener;
                MutableStateFlow mutableStateFlow = purchaseStateHolder.purchasesMapStateFlow;
                String str = "";
                String productId;
                // The ads branch applies when an ads listener is attached and productId is
                // non-blank; it takes priority over the settings branch.
                if (adsListener != null && (productId = purchaseStateHolder.productId) != null && !Strings.isBlank(productId)) {
                    // Ads screen: record the purchase state of the selected product
                    int size = arrayList.size();
                    boolean found = false;
                    // The break below leaves only the SKU loop. So every purchase listing
                    // productId updates the map and notifies the listener, and with two matches
                    // the later purchase's state is the one kept.
                    for (int i = 0; i < size; i++) {
                        ArrayList skus = ((Purchase) arrayList.get(i)).getSkus();
                        int size2 = skus.size();
                        int i2 = 0;
                        while (i2 < size2) {
                            if (!Objects.equals(skus.get(i2), purchaseStateHolder.productId)) {
                                i2++;
                                continue;
                            }
                            // Builds the next map from MapUtils.copy of the current value, or from
                            // a new LinkedHashMap while the flow still holds its initial null.
                            Map map = (Map) mutableStateFlow.getValue();
                            Map linkedHashMap = map != null ? MapUtils.copy(map) : new LinkedHashMap();
                            String str4 = purchaseStateHolder.productId;
                            // The value is true only for state 1 (purchased); a pending purchase
                            // records false.
                            linkedHashMap.put(str4, ((Purchase) arrayList.get(i)).getPurchaseState() == 1);
                            Object value;
                            // compareAndSet against the freshly read value installs the prepared
                            // map. The loop retries only if another writer changed the flow in
                            // between, and it keeps the prepared map as built, so that map
                            // replaces whatever was set meanwhile.
                            do {
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.compareAndSet(value, linkedHashMap));
                            LogTree logger = Logger2.logger;
                            logger.debug("_purchasesMapMutableStateFlow.update: " + linkedHashMap, new Object[0]);
                            CoroutineLauncher.launch(CoroutineLauncher.applicationScope(), null, 0, new SaveAdsPurchaseJob(purchaseStateHolder, linkedHashMap, null), 3);
                            // While the holder's isPostResume flag is set, the result is only
                            // logged with the screen title. The listener's
                            // onPurchaseRecordRetrieved is called only in the other case, with an
                            // empty order id in place of null.
                            if (purchaseStateHolder.isPostResume) {
                                AdsPurchaseListener adsListener2 = purchaseStateHolder.adsListener;
                                boolean purchased = ((Purchase) arrayList.get(i)).getPurchaseState() == 1;
                                ((Purchase) arrayList.get(i)).getOrderId();
                                logger.debug("myBaseAdsPostResume " + ((BaseIapAdsActivity) adsListener2.activity).getScreenTitle()
                                        + " onPurchaseRecordRetrieved skuRemoveAds: " + purchased);
                            } else {
                                AdsPurchaseListener adsListener3 = purchaseStateHolder.adsListener;
                                boolean purchased = ((Purchase) arrayList.get(i)).getPurchaseState() == 1;
                                String str5 = ((Purchase) arrayList.get(i)).getOrderId();
                                if (str5 == null) {
                                    str5 = "";
                                }
                                adsListener3.onPurchaseRecordRetrieved(str5, purchased);
                            }
                            found = true;
                            break;
                        }
                    }
                    // No purchase lists productId: the product is recorded as false and the ads
                    // listener gets an empty order id, as onBillingUnavailable does.
                    if (!found) {
                        Map map2 = (Map) mutableStateFlow.getValue();
                        Map linkedHashMap2 = map2 != null ? MapUtils.copy(map2) : new LinkedHashMap();
                        String str6 = purchaseStateHolder.productId;
                        linkedHashMap2.put(str6, Boolean.FALSE);
                        Object value2;
                        do {
                            value2 = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(value2, linkedHashMap2));
                        String str7 = "_purchasesMapMutableStateFlow.update: " + linkedHashMap2;
                        Object[] objArr = new Object[0];
                        Logger2.logger.debug(str7, objArr);
                        CoroutineLauncher.launch(CoroutineLauncher.applicationScope(), null, 0, new SaveAdsMissingJob(purchaseStateHolder, linkedHashMap2, null), 3);
                        AdsPurchaseListener adsListener4 = purchaseStateHolder.adsListener;
                        adsListener4.onPurchaseRecordRetrieved("", false);
                    }
                } else {
                    String str3;
                    // The settings branch applies when a settings callback is set and productId is
                    // non-blank, and no ads listener took the first branch.
                    if (purchaseStateHolder.settingsCallback != null && (str3 = purchaseStateHolder.productId) != null && !Strings.isBlank(str3)) {
                        // Settings screen: report the purchase of the selected product
                        int size5 = arrayList.size();
                        for (int i6 = 0; i6 < size5; i6++) {
                            ArrayList skus3 = ((Purchase) arrayList.get(i6)).getSkus();
                            int size6 = skus3.size();
                            for (int i7 = 0; i7 < size6; i7++) {
                                // Here the first match ends the scan. Both outcomes leave the
                                // labeled block, so later purchases are not examined and the
                                // not-found code below is skipped.
                                if (Objects.equals(skus3.get(i7), purchaseStateHolder.productId)) {
                                    Map map4 = (Map) mutableStateFlow.getValue();
                                    Map linkedHashMap4 = map4 != null ? MapUtils.copy(map4) : new LinkedHashMap();
                                    String str9 = purchaseStateHolder.productId;
                                    linkedHashMap4.put(str9, ((Purchase) arrayList.get(i6)).getPurchaseState() == 1);
                                    Object value4;
                                    do {
                                        value4 = mutableStateFlow.getValue();
                                    } while (!mutableStateFlow.compareAndSet(value4, linkedHashMap4));
                                    Logger2.logger.debug("_purchasesMapMutableStateFlow.update: " + linkedHashMap4, new Object[0]);
                                    CoroutineLauncher.launch(CoroutineLauncher.applicationScope(), null, 0, new SaveSettingsPurchaseJob(purchaseStateHolder, linkedHashMap4, null), 3);
                                    // In the purchased state, the confirmation dialog is shown
                                    // only when three things hold: the order id is non-empty, the
                                    // view model's tag is set, and that SettingsActivity is not
                                    // finishing. Otherwise nothing is shown and no error is
                                    // reported.
                                    if (((Purchase) arrayList.get(i6)).getPurchaseState() == 1) {
                                        t_2 settingsCallback = purchaseStateHolder.settingsCallback;
                                        String str10 = ((Purchase) arrayList.get(i6)).getOrderId();
                                        String purchaseToken = str10 != null ? str10 : str;
                                        BaseViewModel settingsViewModel = (SettingsViewModel) settingsCallback.delegate;
                                        if (!TextUtils.isEmpty(purchaseToken)) {
                                            Object navigator = settingsViewModel.tag;
                                            if (navigator != null) {
                                                SettingsActivity settingsActivity = (SettingsActivity) navigator;
                                                if (!settingsActivity.isFinishing()) {
                                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(settingsActivity);
                                                    alertDialogBuilder.setTitle(2131821142);
                                                    alertDialogBuilder.setMessage(2131821141);
                                                    alertDialogBuilder.setPositiveButton(android.R.string.ok, new DismissListener());
                                                    ActivityDismissListener dismissListener = new ActivityDismissListener(settingsActivity);
                                                    alertDialogBuilder.setOnDismissListener(dismissListener);
                                                    alertDialogBuilder.setCancelable(false);
                                                    // The dialog cannot be cancelled and is kept in
                                                    // settingsActivity.dialog; its dismiss listener is
                                                    // given the activity.
                                                    settingsActivity.dialog = alertDialogBuilder.show();
                                                }
                                            }
                                        }
                                        break notifyListener;
                                    }
                                    // Any state other than purchased is reported as pending,
                                    // including state 0.
                                    t_2 settingsCallback2 = purchaseStateHolder.settingsCallback;
                                    settingsCallback2.reportError(new Throwable("Item is not purchased. Purchase State: Pending"));
                                    break notifyListener;
                                }
                            }
                        }
                        // Reached only when no purchase lists productId: record false and report
                        // the product as missing.
                        Map map5 = (Map) mutableStateFlow.getValue();
                        Map linkedHashMap5 = map5 != null ? MapUtils.copy(map5) : new LinkedHashMap();
                        String str11 = purchaseStateHolder.productId;
                        linkedHashMap5.put(str11, Boolean.FALSE);
                        Object value5;
                        do {
                            value5 = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(value5, linkedHashMap5));
                        Logger2.logger.debug("_purchasesMapMutableStateFlow.update: " + linkedHashMap5, new Object[0]);
                        CoroutineLauncher.launch(CoroutineLauncher.applicationScope(), null, 0, new SaveSettingsMissingJob(purchaseStateHolder, linkedHashMap5, null), 3);
                        t_2 settingsCallback3 = purchaseStateHolder.settingsCallback;
                        settingsCallback3.reportError(new Throwable("Item is not found in list of purchased products."));
                    } else {
                        // No selected product: record the state of every purchased product
                        Map map3 = (Map) mutableStateFlow.getValue();
                        Map linkedHashMap3 = map3 != null ? MapUtils.copy(map3) : new LinkedHashMap();
                        int size3 = arrayList.size();
                        for (int i3 = 0; i3 < size3; i3++) {
                            ArrayList skus2 = ((Purchase) arrayList.get(i3)).getSkus();
                            int size4 = skus2.size();
                            for (int i5 = 0; i5 < size4; i5++) {
                                linkedHashMap3.put(skus2.get(i5), ((Purchase) arrayList.get(i3)).getPurchaseState() == 1);
                            }
                        }
                        Object value3;
                        do {
                            value3 = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(value3, linkedHashMap3));
                        String str8 = "_purchasesMapMutableStateFlow.update: " + linkedHashMap3;
                        Object[] objArr2 = new Object[0];
                        Logger2.logger.debug(str8, objArr2);
                        CoroutineLauncher.launch(CoroutineLauncher.applicationScope(), null, 0, new SavePurchasesJob(purchaseStateHolder, linkedHashMap3, null), 3);
                    }
                }
            } else {
                Logger2.logger.warn("billingUpdatesListener is NULL", new Object[0]);
            }
        }

        // Acknowledge every purchased (not pending) purchase that is not acknowledged yet
        for (Purchase purchase2 : (List<Purchase>) list) {
            if (purchase2.getPurchaseState() == 1 && !purchase2.isAcknowledged()) {
                // Each acknowledgement is queued separately as TaskRunner mode 0 through
                // executeServiceRequest. It runs after the holder has been notified, whichever
                // branch was taken.
                executeServiceRequest(new TaskRunner(purchase2, 0, this));
            }
        }
    }

    /**
     * When not connected, it only starts a connection with a null follow-up runnable, so no query
     * runs in that call. Otherwise it queries in-app purchases only, not subscriptions, and
     * QueryPurchasesListener mode 1 receives the result.
     */
    public final void queryPurchasesAsync() {
        if (!this.isServiceConnected) {
            Logger2.logger.debug("queryPurchasesAsync: isServiceConnected is FALSE. Start running startServiceConnection()", new Object[0]);
            BillingClient billingClient = this.billingClient;
            billingClient.startConnection(new ConnectionStateListener(this, 1, null));
            return;
        }
        BillingClient billingClient2 = this.billingClient;
        billingClient2.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new QueryPurchasesListener(1, this));
    }
}
