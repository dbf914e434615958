package connection;

import app.billing.BillingManager2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import logging.Logger2;

/**
 * Connection callback of BillingManager2: on OK marks the service connected and runs the pending
 * request (if any); any other setup result goes to handleBillingResponse; a disconnect clears the
 * connected flag so the next request reconnects.
 */
public final class ConnectionStateListener implements BillingClientStateListener {
    public final BillingManager2 manager;
    public final int kind;
    public final Runnable onConnected;

    public ConnectionStateListener(BillingManager2 manager, int kind, Runnable onConnected) {
        this.manager = manager;
        this.kind = kind;
        this.onConnected = onConnected;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger2.logger.debug("onBillingSetupFinished: " + billingResult.getResponseCode(), new Object[0]);
        if (billingResult.getResponseCode() == 0) {
            manager.isServiceConnected = true;
            if (onConnected != null) onConnected.run();
        } else {
            manager.handleBillingResponse(billingResult);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger2.logger.debug("onBillingServiceDisconnected", new Object[0]);
        manager.isServiceConnected = false;
    }
}
