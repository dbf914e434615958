/*
 * Supplies Boolean.TRUE and is used as the default value factory for
 * DefaultProviders.defaultProvider.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrueSupplier extends Lambda implements Function0 {
    /**
     * A single shared instance with arity 0, since invoke takes no arguments.
     */
    public static final TrueSupplier INSTANCE = new TrueSupplier(0);

    @Override
    public final Object invoke() {
        // Every call returns the same boxed TRUE.
        return Boolean.TRUE;
    }

    public TrueSupplier(int arity) {
        super(arity);
    }
}
