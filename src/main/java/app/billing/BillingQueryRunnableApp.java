package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Map;

import checks.Preconditions;

/**
 * BillingQueryRunnable with its body as the one public Play Billing call it made (the merged
 * BillingQueryRunnable.java inlines BillingClientImpl.queryProductDetailsAsync/querySkuDetailsAsync
 * and stays out of the build). One task class serves two queries, chosen by mode. Params, billing
 * type, result map and callback are captured at construction. The same map and callback are handed
 * to the result handler, so results land in the caller's map.
 */
final class BillingQueryRunnable implements Runnable {
    public final int mode;
    public final BillingManager2 billingManager;
    public final Object params;
    public final String billingType;
    public final Map resultMap;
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
        Preconditions.checkParameter("this$0", billingManager);
        Preconditions.checkParameter("$params", params);
        Preconditions.checkParameter("$billingType", billingType);
        Preconditions.checkParameter("$productDetailsMap", resultMap);
        BillingClient billingClient = billingManager.billingClient;
        Preconditions.checkNotNull(billingClient);
        QueryResultHandler queryResultHandler = new QueryResultHandler(billingType, resultMap, callback);
        // Mode 0 queries product details, any other mode queries SKU details.
        if (mode == 0) {
            billingClient.queryProductDetailsAsync(((QueryProductDetailsParams.Builder) params).build(), queryResultHandler);
        } else {
            billingClient.querySkuDetailsAsync(((SkuDetailsParams.Builder) params).build(), queryResultHandler);
        }
    }
}
