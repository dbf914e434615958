/*
 * Collects the result of the subscription purchases query into a list shared with the rest of the
 * restore and then hands that list to the billing manager. The constructor captures the list as
 * target and the manager as payload. The Play Billing callback forwards to onPurchasesQueried. On
 * a zero response code it logs every product id of every purchase and appends the purchases to the
 * list. On any other code it logs the code and the debug message. In both cases the manager then
 * processes the list.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import logging.Logger2;

/**
 * The purchases-query member of the merged BillingTaskDispatcher.java (the subscription step of the
 * purchase restore); that file's other members are library internals or the bookmark/reminder
 * consumers and stay in it, out of the build.
 */
final class BillingTaskDispatcher implements PurchasesResponseListener {
	public final int type;
	/**
	 * The shared purchase list; onPurchasesQueried casts it to List, so any other type fails with
	 * ClassCastException there.
	 */
	public final Object target;
	/**
	 * The BillingManager2 that receives the list once the query has finished.
	 */
	public final Object payload;

	public BillingTaskDispatcher(Object target, int type, Object payload) {
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
		// Only forwards, so the same work can be run without going through the listener interface.
		onPurchasesQueried(billingResult, purchaseList);
	}

	public void onPurchasesQueried(BillingResult billingResult, List purchaseList) {
		final List purchases = (List) target;
		NullChecks.requireParameter("$purchasesAndSubscriptionsList", purchases);
		BillingManager2 manager = (BillingManager2) payload;
		NullChecks.requireParameter("this$0", manager);
		NullChecks.requireParameter("subscriptionResult", billingResult);
		NullChecks.requireParameter("subscriptionList", purchaseList);
		final int responseCode = billingResult.getResponseCode();
		String message;
		// Zero is the Play Billing OK response code; every other code takes the logging-only
		// branch below.
		if (responseCode == 0) {
			message = "queryPurchasesAsync SUBS subscriptionResult.responseCode: " + responseCode + " subscriptionList:";
			Logger2.instance.debug(message, new Object[0]);
			Iterator purchaseIterator = ((Iterable) purchaseList).iterator();

			while (purchaseIterator.hasNext()) {
				// A purchase can carry several product ids, so each one is logged on its own line.
				Iterator productIterator = ((Purchase) purchaseIterator.next()).getProducts().iterator();

				while (productIterator.hasNext()) {
					String productId = (String) productIterator.next();
					Logger2.instance.debug(productId, new Object[0]);
				}
			}

			// Appends rather than replaces, so what the list already held is kept and nothing is
			// de-duplicated.
			purchases.addAll((Collection) purchaseList);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("queryPurchasesAsync SUBS subscriptionResult.responseCode: ");
			builder.append(responseCode);
			builder.append(" debugMessage: ");
			builder.append(billingResult.getDebugMessage());
			message = builder.toString();
			Logger2.instance.debug(message, new Object[0]);
		}

		// Runs after both branches, so a failed subscription query still processes whatever the
		// list already held.
		manager.processPurchases(purchases);
	}
}
