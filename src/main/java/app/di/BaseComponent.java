package app.di;

import com.velrobex.chineselunarcalendar.initializer.CustomWorkManagerInitializer;

/**
 * Base of the application component, joining the interfaces it serves.
 */
public abstract class BaseComponent implements
    ApplicationComponent,
    CustomWorkManagerInitializer.InitializerMarker,
    R7.a_2,
    U7.c_2,
    W7.a_2 {}
