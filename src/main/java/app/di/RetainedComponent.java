/*
 * Links the application component to activity components: Builder creates one from the application
 * component, and activityComponentBuilder returns builders that record an activity and build an
 * ActivityComponentImpl holding the application component, this component and that activity. The
 * single RetainedLifecycleImpl is created with the instance and returned on every request.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/** The activity-retained component: lives as long as an activity's view models, builds activity components. */
public final class RetainedComponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final AppComponent singletonC;
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public RetainedComponent(AppComponent singletonC) {
        this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder per call; activity must be set before build, otherwise null is passed to
        // the activity component.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // RetainedComponent.this refers to the enclosing component, not the anonymous
                // builder.
                return new ActivityComponentImpl(singletonC, RetainedComponent.this, activity);
            }
        };
    }

    /** The builder the application component hands to ActivityRetainedComponentManager. */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent singletonC;

        public Builder(AppComponent singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is ignored, so the retained component receives no saved-state handle.
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each build gives a new retained component with its own lifecycle.
            return new RetainedComponent(singletonC);
        }
    }
}
