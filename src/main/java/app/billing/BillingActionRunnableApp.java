package app.billing;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;
import app.base.BaseFragment;
import checks.Preconditions;
import logging.Logger2;

/**
 * The app kinds (0-5) of the merged BillingActionRunnable.java, each as the public Play Billing or
 * dialog call it made; that file's other kinds are library internals and stay in it, out of the
 * build. kind selects the action; owner, payload and extra are cast per case.
 */
final class BillingActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public BillingActionRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    public BillingActionRunnable(BaseFragment fragment, String str) {
        this.kind = 5;
        this.owner = fragment;
        this.payload = "";
        this.extra = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Launch the purchase flow for one product (its one-time offer).
                Preconditions.checkParameter("$productDetails", owner);
                Preconditions.checkParameter("this$0", payload);
                Preconditions.checkParameter("$activity", extra);
                Logger2.instance.log("Launching in-app purchase flow.", new Object[0]);
                List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) owner).build());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(new ArrayList<>(productList)).build();
                BillingClient client = ((BillingManager2) payload).billingClient;
                Preconditions.checkNotNull(client);
                client.launchBillingFlow((Activity) extra, flowParams);
                return;
            }
            case 1: {
                // kind 1 launches from SkuDetails rather than product params.
                Preconditions.checkParameter("$skuDetails", owner);
                Preconditions.checkParameter("this$0", payload);
                Preconditions.checkParameter("$activity", extra);
                Logger2.instance.log("Launching in-app purchase flow.", new Object[0]);
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) owner).build();
                BillingClient client = ((BillingManager2) payload).billingClient;
                Preconditions.checkNotNull(client);
                client.launchBillingFlow((Activity) extra, flowParams);
                return;
            }
            case 2: {
                // Consume a purchase; a null token is rejected before any client call.
                Preconditions.checkParameter("$purchase", owner);
                Preconditions.checkParameter("this$0", payload);
                Preconditions.checkParameter("$onConsumeListener", extra);
                String purchaseToken = ((Purchase) owner).getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                BillingClient client = ((BillingManager2) payload).billingClient;
                Preconditions.checkNotNull(client);
                client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), (ConsumeResponseListener) extra);
                return;
            }
            case 3: {
                // Queues an "inapp" SKU query on a copy of the list. Mode 1 selects the SKU path of
                // BillingQueryRunnable, and SkuQueryTask runs as its completion callback.
                Preconditions.checkParameter("$_inAppSkuList", owner);
                Preconditions.checkParameter("this$0", payload);
                Preconditions.checkParameter("$skuResultMap", extra);
                SkuDetailsParams.Builder batch = SkuDetailsParams.newBuilder()
                        .setSkusList(new ArrayList<>((List<String>) owner))
                        .setType(SkuType.INAPP);
                BillingManager2 manager = (BillingManager2) payload;
                SkuQueryTask skuQueryTask = new SkuQueryTask(manager, (Map) extra, 3);
                manager.executeServiceRequest(new BillingQueryRunnable(manager, batch, "inapp", (Map) extra, skuQueryTask, 1));
                return;
            }
            case 4: {
                // kinds 4 and 5 show the same dialog: kind 4 on the activity, kind 5 on the
                // fragment's activity.
                Preconditions.checkParameter("this$0", owner);
                new AlertDialog.Builder((BaseActivity) owner).setTitle((String) payload).setMessage((String) extra).create().show();
                return;
            }
            default: {
                BaseFragment fragment = (BaseFragment) owner;
                Preconditions.checkParameter("this$0", fragment);
                new AlertDialog.Builder(fragment.requireActivity()).setTitle((String) payload).setMessage((String) extra).create().show();
            }
        }
    }
}
