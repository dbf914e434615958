package app.helpers;

import app.modules.AppModule;

/** The view models' scheduler-provider binding: the module is its own provider. */
public final class ViewModelHelpers {
    private ViewModelHelpers() {}

    public static AppModule provideModule(AppModule module) {
        return module;
    }
}
