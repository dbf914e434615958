/*
 * Runs a billing details query on the manager's client and routes every outcome to a
 * QueryResultHandler, which fills the caller's map and then runs the completion callback. Mode 0
 * queries product details from TaggedDelegate parameters, and any other mode queries SKU details
 * from an UpdateBatch. If the client is not ready, the request is not supported or has an empty
 * type, or submit returns null, the outcome is logged through the client's logger and the handler
 * is answered at once with an error result. An accepted submit passes the handler to the submitted
 * callable, with a 30000 ms limit.
 */
package app.billing;

import android.text.TextUtils;

import app.billing2.BillingResult;
import app.data.DispatchingHolder;
import app.data.UpdateBatch;
import app.delegates.TaggedDelegate;

import bindings.BindingAdapters;

import callables.ClientCallable;

import checks.Preconditions;

import com.google.android.gms.internal.ads.Kx;
import com.google.android.gms.internal.play_billing.m_2;

import java.util.ArrayList;
import java.util.Map;

import listeners.CheckedChangeListener;

import purchasing.BillingConnection;
import purchasing.BillingResults;
import purchasing.SkuQueryCallable;

public final class BillingQueryRunnable implements Runnable {
    /**
     * A value of 0 selects the product branch and every other value the SKU branch;
     * BillingActionRunnable kind 3 passes 1.
     */
    public final int mode;
    public final BillingManager2 billingManager;
    /**
     * Holds a TaggedDelegate in mode 0 and an UpdateBatch otherwise.
     */
    public final Object params;
    public final String billingType;
    /**
     * The caller's map, which the handler fills in place, keyed by product id or SKU.
     */
    public final Map resultMap;
    /**
     * Passed on to the handler, which runs it after each result whether or not the query
     * succeeded.
     */
    public final Runnable callback;

    public BillingQueryRunnable(BillingManager2 billingManager2, Object obj, String str, Map map, Runnable runnable, int i) {
        this.mode = i;
        this.billingManager = billingManager2;
        this.params = obj;
        this.billingType = str;
        this.resultMap = map;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        Runnable callback = this.callback;
        Map resultMap = this.resultMap;
        String billingType = this.billingType;
        Object params = this.params;
        BillingManager2 billingManager = this.billingManager;
        // Mode 0 queries product details, any other mode queries SKU details.
        switch (mode) {
            case 0:
                Preconditions.checkParameter("this$0", billingManager);
                TaggedDelegate taggedDelegate = (TaggedDelegate) params;
                Preconditions.checkParameter("$params", taggedDelegate);
                Preconditions.checkParameter("$billingType", billingType);
                Preconditions.checkParameter("$productDetailsMap", resultMap);
                BillingConnection billingClient = billingManager.billingClient;
                Preconditions.checkNotNull(billingClient);
                // The parameters are wrapped for the submitted callable. The handler built next
                // receives every outcome, including the early failures below.
                CheckedChangeListener checkedChangeListener = new CheckedChangeListener(taggedDelegate, false);
                QueryResultHandler queryResultHandler = new QueryResultHandler(billingType, resultMap, callback);
                // Each early failure here writes a log record and gives the handler an empty list,
                // so onProductDetailsResult never gets null from this branch.
                if (!billingClient.isReady()) {
                    DispatchingHolder dispatchingHolder = billingClient.billingLogger;
                    BillingResult billingResult = BillingResults.notConnected;
                    dispatchingHolder.writeBillingRecord(BindingAdapters.buildBillingLog(2, 7, billingResult));
                    ArrayList arrayList = new ArrayList<>();
                    queryResultHandler.onProductDetailsResult(billingResult, arrayList);
                } else if (!billingClient.productDetailsSupported) {
                    int i = m_2.a;
                    DispatchingHolder dispatchingHolder = billingClient.billingLogger;
                    BillingResult billingResult = BillingResults.featureUnsupported;
                    dispatchingHolder.writeBillingRecord(BindingAdapters.buildBillingLog(20, 7, billingResult));
                    ArrayList arrayList = new ArrayList<>();
                    queryResultHandler.onProductDetailsResult(billingResult, arrayList);
                } else {
                    // A null return from submit means the work was not accepted, so the handler
                    // gets the client's failed-submit result straight away.
                    if (billingClient.submit(new ClientCallable(1, billingClient, checkedChangeListener, queryResultHandler), 30000L, new Kx(billingClient, 14, queryResultHandler), billingClient.callbackHandler()) == null) {
                        BillingResult billingResult = billingClient.failedSubmitResult();
                        billingClient.billingLogger.writeBillingRecord(BindingAdapters.buildBillingLog(25, 7, billingResult));
                        ArrayList arrayList = new ArrayList<>();
                        queryResultHandler.onProductDetailsResult(billingResult, arrayList);
                    }
                }
                return;
            default:
                Preconditions.checkParameter("this$0", billingManager);
                UpdateBatch updateBatch = (UpdateBatch) params;
                Preconditions.checkParameter("$params", updateBatch);
                Preconditions.checkParameter("$billingType", billingType);
                Preconditions.checkParameter("$skuResultLMap", resultMap);
                BillingConnection billingClient2 = billingManager.billingClient;
                Preconditions.checkNotNull(billingClient2);
                // The type and the list must both be non-null, or the request throws before the
                // client is checked. An empty type string is not rejected here; it is answered
                // below as a result.
                String skuType = (String) updateBatch.skuType;
                ArrayList skuList = (ArrayList) updateBatch.skuList;

                if (skuType == null) {
                    throw new IllegalArgumentException("SKU type must be set");
                } else if (skuList == null) {
                    throw new IllegalArgumentException("SKU list must be set");
                } else {

                    QueryResultHandler queryResultHandler2 = new QueryResultHandler(billingType, resultMap, callback);
                    if (!billingClient2.isReady()) {
                        DispatchingHolder dispatchingHolder2 = billingClient2.billingLogger;
                        BillingResult billingResult2 = BillingResults.notConnected;
                        dispatchingHolder2.writeBillingRecord(BindingAdapters.buildBillingLog(2, 8, billingResult2));
                        // The SKU failure paths pass null rather than an empty list, which
                        // onSkuDetailsResult accepts.
                        queryResultHandler2.onSkuDetailsResult(billingResult2, null);
                    } else if (TextUtils.isEmpty(skuType)) {
                        int i2 = m_2.a;
                        DispatchingHolder dispatchingHolder2 = billingClient2.billingLogger;
                        BillingResult billingResult2 = BillingResults.emptySkuType;
                        dispatchingHolder2.writeBillingRecord(BindingAdapters.buildBillingLog(49, 8, billingResult2));
                        queryResultHandler2.onSkuDetailsResult(billingResult2, null);
                    } else {
                        if (billingClient2.submit(new SkuQueryCallable(billingClient2, skuType, skuList, queryResultHandler2, 0), 30000L, new Kx(billingClient2, 16, queryResultHandler2), billingClient2.callbackHandler()) == null) {
                            BillingResult billingResult2 = billingClient2.failedSubmitResult();
                            billingClient2.billingLogger.writeBillingRecord(BindingAdapters.buildBillingLog(25, 8, billingResult2));
                            queryResultHandler2.onSkuDetailsResult(billingResult2, null);
                        }
                    }
                    return;
                }
        }
    }
}
