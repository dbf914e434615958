package app.di;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import com.velrobex.chineselunarcalendar.initializer.CustomWorkManagerInitializer;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the application component, joining the interfaces it serves.
 */
public abstract class BaseComponent implements
    ApplicationComponent,
    CustomWorkManagerInitializer.InitializerMarker,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {}
