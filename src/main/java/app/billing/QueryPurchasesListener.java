/*
 * Chains two Play Billing purchase queries. The in-app response arrives here and its purchases are
 * kept only on success. The subscription query then starts with a listener that holds that list.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * The in-app step of the purchase restore (BillingManager2.queryPurchasesAsync): collects the owned
 * in-app purchases, then queries the subscriptions into the same list; BillingTaskDispatcher
 * processes the whole list.
 */
public final class QueryPurchasesListener implements PurchasesResponseListener {
    public final int kind;
    public final BillingManager2 manager;

    public QueryPurchasesListener(int kind, BillingManager2 manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        ArrayList purchasesAndSubscriptionsList = new ArrayList();
        Logger2.logger.debug("queryPurchasesAsync INAPP results.responseCode: " + billingResult.getResponseCode(), new Object[0]);
        // A non-zero response code or a null list leaves the in-app part empty, but the
        // subscription query below still runs.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            purchasesAndSubscriptionsList.addAll(purchases);
        }
        // Runs on every response, so subscriptions are queried even when the in-app query fails.
        manager.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new BillingTaskDispatcher(purchasesAndSubscriptionsList, 0, manager));
    }
}
