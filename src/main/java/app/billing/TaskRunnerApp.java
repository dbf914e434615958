package app.billing;

import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import java.util.Locale;

import runtime.Preconditions;

/**
 * The app kinds of the merged TaskRunner.java: 0 acknowledges a purchase (the public Play Billing
 * call its inlined body made), 17 restarts Home after a language change. That file's other kinds
 * are library internals (WorkManager, Firebase, ...) and stay in it, out of the build.
 */
final class TaskRunner implements Runnable {
    public final Object payload;
    public final int kind;
    public final Object target;

    public TaskRunner(Object payload, int kind, Object target) {
        this.payload = payload;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Purchase purchase = (Purchase) this.payload;
                Preconditions.checkParameterNotNull("$purchase", purchase);
                BillingManager2 billingManager = (BillingManager2) this.target;
                Preconditions.checkParameterNotNull("this$0", billingManager);
                String purchaseToken = purchase.getPurchaseToken();
                // A null token throws before the client is consulted.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                BillingClient billingClient = billingManager.billingClient;
                Preconditions.checkNotNull(billingClient);
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), new ComponentDispatcher(0));
                return;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Preconditions.checkParameterNotNull("this$0", settingsActivity);
                // The default locale changes before HomeActivity is started, so the restarted
                // screen picks up the new locale.
                Locale.setDefault((Locale) this.payload);
                Intent intent = new Intent(settingsActivity.context, HomeActivity.class);
                intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
                intent.addFlags(335642624);
                // Passing 0, 0 on both sides of finish() suppresses the exit animation for the
                // restart.
                settingsActivity.overridePendingTransition(0, 0);
                settingsActivity.finish();
                settingsActivity.overridePendingTransition(0, 0);
                settingsActivity.startActivity(intent);
            }
        }
    }
}
