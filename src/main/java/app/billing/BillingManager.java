/*
 * Keeps the app's single billing entry point, created lazily through BillingManagerCompanion. It
 * holds the subscription and in-app product lists and one BillingManager2 controller. Both lists
 * must be assigned before the first startBillingController call.
 */
package app.billing;

import android.app.Activity;

import checks.NullChecks;

import java.util.List;

public final class BillingManager {
	public static final BillingManagerCompanion Companion = new BillingManagerCompanion();
	/**
	 * Written only by BillingManagerCompanion.getInstance. It is volatile so that the
	 * double-checked creation there hands other threads a fully built object.
	 */
	public static volatile BillingManager instance;

	public List subscriptionSkuList;
	public List inAppSkuList;
	public BillingManager2 billingController;

	public final void startBillingController(Activity activity, PurchaseStateHolder listener, boolean debugMode) {
		NullChecks.requireParameter("activity", activity);
		BillingManager2 controller = billingController;
		// The first call builds the controller. Later calls keep that controller and only replace
		// its listener, so the activity and debugMode they pass are not used.
		if (controller == null) {
			List subscriptions = subscriptionSkuList;
			if (subscriptions == null) {
				NullChecks.throwUninitialized("subscriptionSkuList");
				throw null;
			}
			List inAppSkus = inAppSkuList;
			if (inAppSkus == null) {
				NullChecks.throwUninitialized("inAppSkuList");
				throw null;
			}
			billingController = new BillingManager2(activity, inAppSkus, subscriptions, listener, debugMode);
		} else {
			controller.billingUpdatesListener = listener;
		}
	}

	/** The singleton, for Kotlin callers (BaseIapAdsActivity). */
	public static BillingManager getInstance() {
		return Companion.getInstance();
	}
}
