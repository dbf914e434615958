/*
 * Runs the reminder settings screen: a Hilt-injected activity whose toolbar layout holds a Compose
 * view, which onCreate fills with content built from this activity. The view model is created
 * lazily through the Hilt-aware factory and gets this activity as its tag before the content is
 * set. An activity-result launcher is registered in the constructor, because the Activity Result
 * API only accepts registration before the activity starts.
 */
package com.velrobex.chineselunarcalendar.ui.remindersettings;

import androidx.databinding.ViewDataBinding;

import compose.ContentLambda;

import androidx.lifecycle.ViewModelLazy;

import app.base.BaseViewModel;

import app.databinding.ToolbarComposeBinding;

import intrinsics.Preconditions;
import kotlin.jvm.internal.Reflection;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;




import iap.ads.BaseIapAdsActivity;

import analytics.AnalyticsLogger;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.result.ActivityResultLauncher;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public final class ReminderSettingsActivity extends BaseIapAdsActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Created at most once by generatedComponent; volatile so a thread that skips the lock still
     * sees the fully assigned manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Creates the view model on the first getValue call, from this activity's store and the
     * factory returned by getDefaultViewModelProviderFactory; later calls return that same
     * instance.
     */
    public final ViewModelLazy viewModelDelegate;
    public final ActivityResultLauncher unusedAppRestrictionsLauncher;


    @Override
    public final int getLayoutId() {
        // Must name a layout whose binding is a ToolbarComposeBinding, since onCreate casts
        // this.binding to that type.
        return 2131492895;
    }

    @Override
    public final String getScreenTitle() {
        return "ReminderSettingsActivity";
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (ReminderSettingsViewModel) this.viewModelDelegate.getValue();
    }

    public ReminderSettingsActivity() {
        // Asks for the component as soon as a context exists, so the component manager is in place
        // before onCreate runs.
        this.addOnContextAvailableListener(context -> generatedComponent());
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSettingsViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        // Coming back from the system page needs no action here.
        this.unusedAppRestrictionsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> { }
        );
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            final Object lock = this.componentLock;
            synchronized(lock) {
                // Checks again inside the lock, because another thread may have created the
                // manager while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        // The manager builds its component on its own first call and returns that component
        // afterwards.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory; the ViewModelLazy above reads it
        // through a method reference, so the view model is built with its injected constructor
        // arguments.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReminderSettingsViewModel) this.viewModelDelegate.getValue()).tag = this;
        ToolbarComposeBinding toolbarBinding = (ToolbarComposeBinding) this.binding;
        // Makes the layout's toolbar the action bar, so the up arrow and title set below appear on
        // it.
        this.setSupportActionBar(toolbarBinding != null ? toolbarBinding.toolbar : null);
        ActionBar actionBar = this.getSupportActionBar();
        Preconditions.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Preconditions.checkNotNull(actionBar);
        actionBar.setTitle(this.getString(2131821135));
        AnalyticsLogger.logScreenView(this, "Reminder Settings Screen", null);
        ViewDataBinding viewBinding = this.binding;
        Preconditions.checkNotNull(viewBinding);
        ToolbarComposeBinding composeBinding = (ToolbarComposeBinding) viewBinding;
        // Content is set last, after the view model's tag and the action bar are in place.
        composeBinding.composeView.setContent(new ContentLambda(14, this).getContent());
    }

}
