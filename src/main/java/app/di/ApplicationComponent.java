package app.di;

import dagger.hilt.components.SingletonComponent;

/** The singleton component as the application injector sees it. */
public interface ApplicationComponent extends SingletonComponent {}
