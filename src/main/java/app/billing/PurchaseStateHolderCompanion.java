package app.billing;

/** The (empty) companion object of PurchaseStateHolder. */
public final class PurchaseStateHolderCompanion {}
