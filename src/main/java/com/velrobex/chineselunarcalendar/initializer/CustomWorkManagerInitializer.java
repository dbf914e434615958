/*
 * Installs WorkManager at app startup as an androidx.startup initializer, with a worker factory
 * that can build CheckReminderWorker from a provider taken from the Hilt entry point. The factory
 * goes into a Configuration, WorkManager is initialized with it, and the resulting instance is
 * returned as the initializer's value.
 */
package com.velrobex.chineselunarcalendar.initializer;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import app.di.AppComponent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.startup.Initializer;

import androidx.work.WorkerFactory;

import androidx.work.Configuration;
import dagger.hilt.EntryPoints;

import androidx.work.WorkManager;

import javax.inject.Provider;


import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

public final class CustomWorkManagerInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context,"context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext,"getApplicationContext(...)");
        // The entry point is looked up on the application context, not on the context passed in.
        Provider viewModelComponentBuilder = ((AppComponent) EntryPoints.get(applicationContext,InitializerMarker.class)).viewModelComponentBuilder;
        // Fails with a NullPointerException carrying the worker class name if the entry point
        // holds no provider.
        Objects.requireNonNull(viewModelComponentBuilder,"com.velrobex.chineselunarcalendar.worker.CheckReminderWorker");
        // Maps the worker class name to its provider for the worker factory
        Map arguments = Collections.singletonMap("com.velrobex.chineselunarcalendar.worker.CheckReminderWorker",viewModelComponentBuilder);
        WorkerFactory workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(arguments);
        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(workerFactory);
        // WorkManager.initialize throws if WorkManager is already initialized, so this has to be
        // the only initialization.
        WorkManager.initialize(context,builder.build());

        return WorkManager.getInstance(context);

    }

    @Override
    public final List dependencies() {
        // An empty list means no other initializer has to run before this one.
        return new ArrayList<>();
    }

    public interface InitializerMarker {
    }
}
