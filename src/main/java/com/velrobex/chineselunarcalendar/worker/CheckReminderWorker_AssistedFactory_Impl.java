package com.velrobex.chineselunarcalendar.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.almanac.loader.ReminderRepository;

import javax.inject.Provider;

/**
 * Builds CheckReminderWorker with the app's data manager (the generated form of its assisted
 * factory); the worker factory's map holds it under the worker's class name.
 */
public final class CheckReminderWorker_AssistedFactory_Impl implements CheckReminderWorker_AssistedFactory {
    private final Provider<ReminderRepository> dataManager;

    public CheckReminderWorker_AssistedFactory_Impl(Provider<ReminderRepository> dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public CheckReminderWorker create(Context context, WorkerParameters parameters) {
        return new CheckReminderWorker(context, parameters, dataManager.get());
    }
}
