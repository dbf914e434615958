package com.velrobex.chineselunarcalendar.initializer;

import collect.Arguments;

import runtime.Preconditions;

import app.di.AppComponent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import startup.Initializer;

import config.ConfigBuilder;

import work.Configuration;
import work.EntryPoints;

import workmanager.WorkManagerHelper;

import inject.ViewModelComponentBuilder;

import checks.EntryChecks;

import workerfactory.WorkerFactoryAdapter;

/**
 * Startup initializer that sets up WorkManager with a custom worker factory so CheckReminderWorker
 * can receive injected dependencies. It returns the resulting WorkManager instance.
 */
public final class CustomWorkManagerInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        Preconditions.checkParameterNotNull("context",context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkExpressionNotNull("getApplicationContext(...)",applicationContext);
        // Entry points are resolved from the application context, not the caller's context. This
        // keeps the lookup tied to the application component.
        ViewModelComponentBuilder viewModelComponentBuilder = ((AppComponent) EntryPoints.get(applicationContext,InitializerMarker.class)).viewModelComponentBuilder;
        EntryChecks.checkEntryNotNull("com.velrobex.chineselunarcalendar.worker.CheckReminderWorker",viewModelComponentBuilder);
        // Maps the worker class name to its provider for the worker factory
        Arguments arguments = Arguments.create(1,new Object[]{"com.velrobex.chineselunarcalendar.worker.CheckReminderWorker",viewModelComponentBuilder},null);
        WorkerFactoryAdapter workerFactory = new WorkerFactoryAdapter(arguments);
        ConfigBuilder builder = new ConfigBuilder();
        builder.workerFactory = workerFactory;
        // This must run before getInstance below, which relies on the configuration installed
        // here.
        WorkManagerHelper.initialize(context,new Configuration(builder));

        return WorkManagerHelper.getInstance(context);

    }

    @Override
    public final List dependencies() {
        // Returns an empty list: no other initializer has to run before this one.
        return new ArrayList<>();
    }

    public interface InitializerMarker {
    }
}
