package purchaselisteners;

import android.app.Activity;

import logging.Logger2;

/**
 * The ads screens' purchase listener (BaseIapAdsActivity.onPostResume; BillingManager2 reports to
 * it): the purchase result itself is stored through PurchaseStateHolder.onPurchasesMapUpdated,
 * so this records what was reported for the screen.
 */
public final class AdsPurchaseListener {
    public final Activity activity;

    public AdsPurchaseListener(Activity activity) {
        this.activity = activity;
    }

    public void onPurchaseRecordRetrieved(String orderId, boolean purchased) {
        Logger2.logger.debug(activity.getLocalClassName() + " onPurchaseRecordRetrieved orderId: " + orderId + " purchased: " + purchased, new Object[0]);
    }

    public void onError(Throwable error) {
        Logger2.logger.warn(activity.getLocalClassName() + " purchase check error: " + error.getMessage(), new Object[0]);
    }
}
