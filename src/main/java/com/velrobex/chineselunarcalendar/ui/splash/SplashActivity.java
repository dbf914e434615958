/*
 * Runs the splash screen. onCreate hands the view model to SplashLaunchers to start navigation,
 * and every onResume starts a timeout through SplashLaunchers. Further steps arrive as EventBus
 * events: an accepted terms dialog starts installation creation through the view model. A finish
 * event naming this class opens HomeActivity and closes the splash. The view model is created
 * lazily by a Hilt-aware factory and gets this activity as its tag before navigation begins.
 */
package com.velrobex.chineselunarcalendar.ui.splash;

import androidx.lifecycle.ViewModelLazy;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.Subscribe;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import kotlin.jvm.internal.Intrinsics;




import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrobex.chineselunarcalendar.eventbus.FinishActivityEvent;
import com.velrobex.chineselunarcalendar.eventbus.TnCDialogEvent;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;

import splash.SplashCompanion;
import splash.SplashLaunchers;
import splash.SplashView;

public final class SplashActivity extends BaseActivity implements
        SplashView, GeneratedComponentManager<Object> {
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
    public final String getScreenTitle() {
        // Resolves to "SplashActivity".
        return SplashActivity.class.getSimpleName();
    }

    @Override
    public final BaseViewModel getViewModel() {
        return this.getSplashViewModel();
    }

    public final SplashViewModel getSplashViewModel() {
        return (SplashViewModel) this.viewModelDelegate.getValue();
    }

    public SplashActivity() {
        // Asks for the component once a context exists, so the component manager is in place
        // before onCreate runs.
        this.addOnContextAvailableListener(context -> generatedComponent());
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            final Object lock = this.componentLock;
            synchronized (lock) {
                // Checks again inside the lock, because another thread may have created the
                // manager while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity; the finish handler later builds its Intent from getContext().
        setContext(this);
        ViewDataBinding splashBinding = this.binding;
        // The tag must be set before startNavigation, because SplashViewModel casts its tag to
        // SplashActivity.
        this.getSplashViewModel().tag = this;
        SplashViewModel model = this.getSplashViewModel();
        SplashLaunchers.startNavigation(model);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, not only on the first
        // start.
        SplashLaunchers.startTimeout(this);
    }

    @Subscribe
    public final void onEvent(TnCDialogEvent event) {
        // An event with acceptance false does nothing here.
        if (event.isHasAccepted()) {
            SplashViewModel model = this.getSplashViewModel();
            SplashLaunchers.startCreateInstallation(model);
        }
    }

    @Subscribe
    public final void onEvent(FinishActivityEvent event) {
        // The comparison uses the fully qualified class name, so events naming any other activity
        // are ignored.
        if (Intrinsics.areEqual(event.getActivityName(), SplashActivity.class.getName())) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
            intent.setFlags(805306368);
            // Tells HomeActivity that it was opened from the splash screen.
            intent.putExtra("isFromSplashScreen", true);
            this.startActivity(intent);
            // Finishing after the start takes the splash screen off the back stack.
            this.finish();
        }
    }

}
