/*
 * Returns the one BillingManager, creating it on first demand with double-checked locking so that
 * racing threads share one instance.
 */
package app.billing;

public final class BillingManagerCompanion {

	public final BillingManager getInstance() {
		BillingManager instance;
		if (BillingManager.instance == null) {
			synchronized (this) {
				instance = BillingManager.instance;
				if (instance == null) {
					instance = new BillingManager();
					BillingManager.instance = instance;
				}
			}
		} else {
			instance = BillingManager.instance;
		}

		return instance;
	}
}
