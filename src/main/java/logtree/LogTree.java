package logtree;

/** The billing/ads debug log under the name BillingManager2 uses. */
public final class LogTree extends adapters.ListAdapterConfig {}
