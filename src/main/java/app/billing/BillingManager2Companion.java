package app.billing;

/** The (empty) companion object of BillingManager2. */
public final class BillingManager2Companion {}
