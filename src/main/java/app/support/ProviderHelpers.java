package app.support;

import app.di.AppComponent;
import app.di.ProviderFactory;

import dagger.internal.DoubleCheck;

/** The scoped (double-checked) provider of one singleton binding of the application component. */
public final class ProviderHelpers {
    private ProviderHelpers() {}

    public static javax.inject.Provider<Object> scopedProvider(AppComponent component, int index) {
        return DoubleCheck.provider(new ProviderFactory(component, index, 0));
    }
}
