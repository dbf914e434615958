package com.velrobex.chineselunarcalendar.ui.splash;

import viewmodel.ViewModelLazy;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import databinding.SplashBinding;

import intrinsics.Reflection;

import eventbus.Subscribe;

import components.GeneratedComponentManager;

import hilt.ActivityComponentManager;

import text.Strings;

import app.ui.callbacks.ActivityInjectionCallback;
import app.ui.callbacks.ValueSupplier;

import coroutines.DispatcherProvider;
import coroutines.CoroutineBuilders;

import tasks.CompletionCallback;

import support.ViewModelFactories;

import androidx.lifecycle.X_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.h0_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrobex.chineselunarcalendar.eventbus.FinishActivityEvent;
import com.velrobex.chineselunarcalendar.eventbus.TnCDialogEvent;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;

import splash.SplashCompanion;
import splash.SplashNavigationCoroutine;
import splash.SplashTimeoutCoroutine;
import splash.SplashView;
import splash.CreateInstallationCoroutine;

/**
 * Splash screen. On create it starts navigation work in the view model, and each resume starts a
 * timeout. A FinishActivityEvent naming this class moves on to HomeActivity.
 */
public final class SplashActivity extends BaseActivity implements
        SplashView, GeneratedComponentManager {
    public boolean termsShown;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelDelegate;
    public static final SplashCompanion Companion = new SplashCompanion();

    @Override
    public final int getLayoutId() {
        return 2131492897;
    }

    @Override
    public final BaseViewModel getViewModel() {
        return this.getSplashViewModel();
    }

    public final SplashViewModel getSplashViewModel() {
        return (SplashViewModel) this.viewModelDelegate.getValue();
    }

    public SplashActivity() {
        this.addOnContextAvailableListener(new ActivityInjectionCallback(this, 7));
        ValueSupplier factorySupplier = new ValueSupplier(this, 15);
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class),
                new ValueSupplier(this, 16), factorySupplier, new ValueSupplier(this, 17));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            final Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final h0_2 e() {
        return ViewModelFactories.getActivityFactory(this, super.e());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The finish-event handler builds the HomeActivity intent from activityContext, so it is
        // set first.
        activityContext = this;
        SplashBinding splashBinding = (SplashBinding) this.binding;
        // The tag must be set before navigation starts, because scheduleNavigation throws if the
        // tag is missing.
        this.getSplashViewModel().tag = this;
        SplashViewModel model = this.getSplashViewModel();
        CompletionCallback completionCallback = new CompletionCallback(6, this);
        Y_2 profileCallback = new Y_2(7, this);
        CoroutineBuilders.launch(X_2.i(model), null, 0, new SplashNavigationCoroutine(
                model,
                completionCallback,
                profileCallback,
                null), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is launched on every resume, so each return to this screen starts another timeout
        // coroutine.
        CoroutineBuilders.launch(X_2.h(this), DispatcherProvider.main, 0, new SplashTimeoutCoroutine(this, null), 2);
    }

    @Subscribe
    public final void onEvent(TnCDialogEvent event) {
        // The installation is created only once the terms are accepted. A declined event does
        // nothing.
        if (event.isHasAccepted()) {
            SplashViewModel model = this.getSplashViewModel();
            CoroutineBuilders.launch(X_2.i(model), null, 0, new CreateInstallationCoroutine(model, null), 3);
        }
    }

    @Subscribe
    public final void onEvent(FinishActivityEvent event) {
        // Events naming other activities are ignored. This one opens HomeActivity marked as coming
        // from the splash screen, then finishes so back does not return here.
        if (Strings.isSameName(event.getActivityName(), SplashActivity.class.getName())) {
            Intent intent = new Intent(activityContext, HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
            intent.setFlags(805306368);
            intent.putExtra("isFromSplashScreen", true);
            this.startActivity(intent);
            this.finish();
        }
    }

}
