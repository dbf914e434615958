/*
 * Creates one composition local whose default comes from TrueSupplier. Reading it where nothing
 * has provided a value therefore yields Boolean.TRUE. ListItemsLambda supplies a value for it
 * around each settings item.
 */
package app.ui.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class DefaultProviders {
    public static final ProvidableCompositionLocal defaultProvider;

    static {
        // With structural equality, providing a value equal to the current one is not treated as a
        // change.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        TrueSupplier defaultValue = TrueSupplier.INSTANCE;
        defaultProvider = CompositionLocalKt.compositionLocalOf(policy, defaultValue);
    }
}
