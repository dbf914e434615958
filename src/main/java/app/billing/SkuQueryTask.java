/*
 * Runs one of several billing steps for a BillingManager2, chosen by type. Types 0 and 2 hand the
 * product details map to the manager's listener. Type 1 builds an in-app product details query
 * from the manager's SKU list and submits it with a type 0 task as the follow-up, or reports the
 * map at once when the list is empty. The default stores SKU details on the listener and, if an
 * activity, an error callback and a product id are present, launches the purchase flow through the
 * singleton's controller.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import checks.NullChecks;
import logging.Logger2;
import iterables.IterableSizes;
import com.android.billingclient.api.ProductDetails;
import strings.TextChecks;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.google.api.client.util.t_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SkuQueryTask implements Runnable {

	/**
	 * Selects the step that run performs. Any value other than 0, 1 or 2 takes the SKU details
	 * branch.
	 */
	public final int type;
	public final BillingManager2 manager;
	public final Map resultMap;

	public SkuQueryTask(BillingManager2 manager, Map productResultMap, int type) {
		this.type = type;
		this.manager = manager;
		this.resultMap = productResultMap;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				final BillingManager2 billingManager = this.manager;
				NullChecks.requireParameter("this$0", billingManager);
				Map productResultMap = resultMap;
				NullChecks.requireParameter("$productResultMap", productResultMap);
				// With no listener attached, the result is dropped without notice.
				PurchaseStateHolder listener = billingManager.billingUpdatesListener;
				if (listener != null) {
					listener.onProductDetailsRetrieved(productResultMap);
				}

				break;
			}
			case 1: {
				BillingManager2 billingManager = this.manager;
				NullChecks.requireParameter("this$0", billingManager);
				Map productResultMap = resultMap;
				NullChecks.requireParameter("$productResultMap", productResultMap);
				final List skuIds = billingManager.skuList;

				// XOR with true negates the test, so this branch runs only for a non-empty SKU
				// list.
				if (skuIds.isEmpty() ^ true) {
					Logger2.instance.debug("INAPP SKU List for Querying:", new Object[0]);
					Iterable skuIterable = (Iterable) skuIds;
					Iterator logIterator = skuIterable.iterator();

					while (logIterator.hasNext()) {
						String skuId = (String) logIterator.next();
						Logger2.instance.debug(skuId, new Object[0]);
					}

					final ArrayList products = new ArrayList(IterableSizes.sizeOrDefault(skuIterable, 10));
					Iterator productIterator = skuIterable.iterator();

					while (productIterator.hasNext()) {
						String skuId = (String) productIterator.next();
						// Each SKU id becomes one in-app product entry in the query.
						products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(skuId).setProductType(BillingClient.ProductType.INAPP).build());
					}

					QueryProductDetailsParams.Builder queryParams = QueryProductDetailsParams.newBuilder().setProductList(products);
					SkuQueryTask onQueried = new SkuQueryTask(billingManager, productResultMap, 0);
					// The query goes through the manager's service request path, and the type 0
					// task travels with it as the follow-up that reports the map.
					billingManager.executeServiceRequest(new BillingQueryRunnable(billingManager, queryParams, "inapp", productResultMap, onQueried, 0));
				} else {
					// Even when nothing is queried, the listener still receives the unchanged map.
					Logger2.instance.debug("INAPP SKU List is Empty. Skip query", new Object[0]);
					PurchaseStateHolder listener = billingManager.billingUpdatesListener;
					if (listener != null) {
						listener.onProductDetailsRetrieved(productResultMap);
					}
				}

				break;
			}
			case 2: {
				final BillingManager2 billingManager = this.manager;
				NullChecks.requireParameter("this$0", billingManager);
				Map productResultMap = resultMap;
				NullChecks.requireParameter("$productResultMap", productResultMap);
				final PurchaseStateHolder listener = billingManager.billingUpdatesListener;
				if (listener != null) {
					listener.onProductDetailsRetrieved(productResultMap);
				}
				break;
			}
			default: {
				BillingManager2 billingManager = this.manager;
				NullChecks.requireParameter("this$0", billingManager);
				Map skuResultMap = resultMap;
				NullChecks.requireParameter("$skuResultMap", skuResultMap);
				PurchaseStateHolder holder = billingManager.billingUpdatesListener;
				if (holder != null) {
					// The map is stored before the launch checks, so later lookups see these SKU
					// details even when no flow starts.
					holder.skuDetailsMap = skuResultMap;
					String message = "onSkuDetailsRetrieved:  size: " + skuResultMap.size() + "  json: " + skuResultMap;
					Logger2.instance.debug(message, new Object[0]);
					// Launch the purchase flow for the selected product once its details are known.
					Activity activity = holder.activity;
					// A launch needs a live, non-finishing activity, an error callback and a
					// non-blank product id. If any of these is missing, the branch does nothing
					// further.
					if (activity != null && !activity.isDestroyed()) {
						Activity currentActivity = holder.activity;
						NullChecks.requireValue(currentActivity);
						if (!currentActivity.isFinishing() && holder.settingsCallback != null) {
							String selectedSku = holder.productId;
							if (selectedSku != null && !TextChecks.isBlank(selectedSku)) {
								Map productDetails = holder.productDetailsMap;
								// Product details are checked first. If the id is there, the flow
								// launches with hasOffers true only when the product has
								// subscription offer details.
								if (productDetails != null && productDetails.containsKey(holder.productId)) {
									// Launching uses the singleton's controller rather than the
									// manager this task holds. Without a controller, nothing is
									// launched.
									BillingManager2 controller = BillingManager.Companion.getInstance().billingController;
									if (controller != null) {
										Activity hostActivity = holder.activity;
										NullChecks.requireValue(hostActivity);
										Map productMap = holder.productDetailsMap;
										NullChecks.requireValue(productMap);
										ProductDetails info = (ProductDetails) productMap.get(holder.productId);
										boolean hasOffers = (info != null ? info.getSubscriptionOfferDetails() : null) != null;

										Map products = holder.productDetailsMap;
										NullChecks.requireValue(products);
										Object product = products.get(holder.productId);
										NullChecks.requireValue(product);
										controller.launchBillingFlow(hostActivity, hasOffers, (ProductDetails) product);
									}
								} else {
									// Otherwise the SKU details just stored are used. An id found
									// in neither map is reported to the callback as an unavailable
									// product.
									Map skuDetails = holder.skuDetailsMap;
									NullChecks.requireValue(skuDetails);
									if (skuDetails.containsKey(holder.productId)) {
										BillingManager2 controller = BillingManager.Companion.getInstance().billingController;
										if (controller != null) {
											Activity hostActivity = holder.activity;
											NullChecks.requireValue(hostActivity);
											Map skuMap = holder.skuDetailsMap;
											NullChecks.requireValue(skuMap);
											Object sku = skuMap.get(holder.productId);
											NullChecks.requireValue(sku);
											controller.launchBillingFlow(hostActivity, (SkuDetails) sku);
										}
									} else {
										t_2 errorCallback = holder.settingsCallback;
										NullChecks.requireValue(errorCallback);
										errorCallback.reportError(new Throwable("Product not available."));
									}
								}
							}
						}
					}
				}
				break;
			}
		}
	}
}
