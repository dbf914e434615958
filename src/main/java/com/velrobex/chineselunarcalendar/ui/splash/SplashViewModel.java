package com.velrobex.chineselunarcalendar.ui.splash;

import app.billing.TaskRunnable;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import intrinsics.Preconditions;

import scheduling.UiScheduler;

import handlers.MainThreadHandler;

import app.almanac.loader.ReminderRepository;

import dispatch.ViewModelDispatchers;

import splash.SplashView;

import com.google.android.gms.internal.ads.Kx;

public final class SplashViewModel extends BaseViewModel {
    public boolean ready;

    /**
     * Does nothing until ready is true. After that the tag must be the SplashActivity set in its
     * onCreate. A missing tag throws, and any other type fails the cast.
     */
    public final void scheduleNavigation() {
        if (this.ready) {
            Object tagObject = this.tag;
            Preconditions.checkNotNull(tagObject);
            BaseActivity activity = (SplashActivity) (SplashView) tagObject;
            UiScheduler scheduler = activity.getUiHandler();

            // The task is posted on the activity's UI handler and runs 100 ms later.
            Kx runnable = scheduler.createHandlerTask(new TaskRunnable(16, activity));

            ((MainThreadHandler) scheduler.handler).postDelayed(runnable, 100L);
        }

    }

    public SplashViewModel(ReminderRepository dataManager, ViewModelDispatchers dispatchers) {
        super(dataManager, dispatchers);
    }

}
