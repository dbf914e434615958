/*
 * Builds the factory Hilt uses for this activity's view models, from the application and retained
 * components it holds. Each view-model component the builder produces is a new ViewModelFactories
 * made from those two parents; the saved-state handle and lifecycle given to the builder are not
 * passed on.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

/** The activity component: gives the activity its Hilt view-model factory. */
public final class ActivityComponentImpl implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
    public final AppComponent singletonC;
    public final RetainedComponent retainedC;
    public final Activity activity;

    public ActivityComponentImpl(AppComponent singletonC, RetainedComponent retainedC, Activity activity) {
        this.singletonC = singletonC;
        this.retainedC = retainedC;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set from ViewModelFactories is handed to Hilt as the set of view-model classes
        // this factory covers.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelFactories.keySet(), new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        return this;
                    }

                    @Override
                    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                        return this;
                    }

                    @Override
                    public ViewModelComponent build() {
                        // Each build call creates a fresh ViewModelFactories.
                        return new ViewModelFactories(singletonC, retainedC);
                    }
                });
    }
}
