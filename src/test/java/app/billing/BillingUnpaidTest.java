package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import purchaselisteners.AdsPurchaseListener;

/**
 * The remove-ads billing path against the billing stand-in (a store where nothing is bought):
 * connect, product query, purchase restore, and the purchase result seen by an ads screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingUnpaidTest {
    private static final String SKU = "remove_ads";

    @Test
    public void connectQueriesProductsAndRestoresNothing() {
        PurchaseStateHolder holder = new PurchaseStateHolder(null);
        BillingManager2 manager = new BillingManager2(RuntimeEnvironment.getApplication(),
                Collections.singletonList(SKU), Collections.emptyList(), holder, true);

        // BaseIapAdsActivity.onResume -> checkRestorePurchases -> onResume: connect, query, restore
        manager.onResume();
        ShadowLooper.idleMainLooper();

        assertTrue(manager.isServiceConnected);
        // The product query ran and the store lists the product asked for.
        assertNotNull(holder.productDetailsMap);
        assertTrue(holder.productDetailsMap.containsKey(SKU));
        // The restore ran and owns nothing: an empty map, no purchase.
        assertEquals(Collections.emptyMap(), holder.purchasesMapStateFlow.getValue());
        assertTrue(holder.purchases.isEmpty());
    }

    @Test
    public void adsScreenSeesTheProductAsNotPurchased() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PurchaseStateHolder holder = new PurchaseStateHolder(null);
        holder.productId = SKU;
        holder.adsListener = new AdsPurchaseListener(activity);
        BillingManager2 manager = new BillingManager2(activity,
                Collections.singletonList(SKU), Collections.emptyList(), holder, true);

        manager.onResume();
        ShadowLooper.idleMainLooper();

        Map<String, Boolean> purchases = holder.purchasesMapStateFlow.getValue();
        assertFalse(purchases.get(SKU));
    }

    @Test
    public void unavailableStoreWithoutListenerDoesNotCrash() {
        // Slip S4: the response handler no longer calls onBillingUnavailable on a null listener.
        BillingManager2 manager = new BillingManager2(RuntimeEnvironment.getApplication(),
                Collections.singletonList(SKU), Collections.emptyList(), null, true);
        manager.handleBillingResponse(com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(3).build());
    }
}
