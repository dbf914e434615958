/*
 * Holds the splash screen's view model. scheduleNavigation acts only when ready is true. It then
 * posts a TaskRunnable for the activity held in its tag to that activity's UI handler, with a 100
 * ms delay.
 */
package com.velrobex.chineselunarcalendar.ui.splash;

import app.billing.TaskRunnable;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import util.UiScheduler;

import handler.MainThreadHandler;

import app.almanac.loader.ReminderRepository;

import app.modules.AppModule;

import splash.SplashView;


public final class SplashViewModel extends BaseViewModel {
    public boolean ready;

    public final void scheduleNavigation() {
        if (this.ready) {
            Object tagObject = this.tag;
            // The tag must already hold the SplashActivity, which SplashActivity.onCreate sets; a
            // null tag fails here.
            Intrinsics.checkNotNull(tagObject);
            BaseActivity activity = (SplashActivity) (SplashView) tagObject;
            UiScheduler scheduler = activity.getUiHandler();

            // The task is wrapped by the activity's scheduler and then posted to the scheduler's
            // own handler.
            Runnable runnable = scheduler.createHandlerTask(new TaskRunnable(16, activity));

            ((MainThreadHandler) scheduler.handler).postDelayed(runnable, 100L);
        }

    }

    public SplashViewModel(ReminderRepository dataManager, AppModule dispatchers) {
        super(dataManager, dispatchers);
    }

}
