/*
 * Creates a new AppComponent from a fresh AppModule and an ApplicationContextModule wrapping the
 * stored application on every call to get.
 */
package app.di;

import android.app.Application;

import app.modules.AppModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Builds the application component the first time the application's component manager asks. */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new AppComponent(new AppModule(), new ApplicationContextModule(application));
    }
}
