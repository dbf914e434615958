package app.ui.compose;

import R.C_2;
import R.M_2;

/**
 * Built once at class load from TrueSupplier.INSTANCE and M_2.M. ListItemsLambda calls a() on it.
 */
public abstract class DefaultProviders {
    public static final C_2 defaultProvider;

    static {
        M_2 policy = M_2.M;
        TrueSupplier defaultValue = TrueSupplier.INSTANCE;
        defaultProvider = new C_2(defaultValue, policy);
    }
}
