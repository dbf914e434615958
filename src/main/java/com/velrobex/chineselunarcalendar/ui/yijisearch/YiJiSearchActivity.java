/*
 * Shows a screen whose content is drawn with Jetpack Compose inside a layout that also holds a
 * banner ad, with its dependencies supplied by Hilt. The constructor registers a listener that
 * builds the Hilt component as soon as a context exists, and it sets up a lazily created view
 * model whose factory comes from the Hilt-aware override below. onCreate first runs the base setup
 * and needs binding to be non-null afterwards. It then points the view model back at this
 * activity, logs the screen view, wires the banner and ad callback, and installs the Compose
 * content. showDatePicker opens a date dialog seeded from a given calendar.
 */
package com.velrobex.chineselunarcalendar.ui.yijisearch;

import iap.ads.BaseIapAdsActivity;

import analytics.AnalyticsLogger;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseViewModel;

import app.databinding.ComposeFrameBinding;

import app.calendar.grouping.YiJiSearchCompanion;

import com.velrobex.chineselunarcalendar.R;

import composables.ComposeContentLambda;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dialogs.DatePickerDialogFragment;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.OnDateSelected;

import datepicker.DateSelectedListener;

import androidx.compose.ui.platform.ViewCompositionStrategy;

public final class YiJiSearchActivity extends BaseIapAdsActivity implements GeneratedComponentManager<Object> {

    public static final YiJiSearchCompanion Companion = new YiJiSearchCompanion();

    /**
     * Built once, on first use, by generatedComponent; volatile so that a thread reading it
     * outside the lock sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Creates the view model on the first getValue call from this activity's store, the Hilt-aware
     * factory and the default creation extras; getViewModel and onCreate both get that same
     * instance.
     */
    public final ViewModelLazy viewModel2;

    public YiJiSearchActivity() {
        // Asks for the component early in the activity's creation, so it already exists when the
        // Hilt factory is first needed.
        addOnContextAvailableListener(context -> generatedComponent());
        this.viewModel2 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(YiJiSearchViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_yiji_search;
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (YiJiSearchViewModel) viewModel2.getValue();
    }

    @Override
    public final String getScreenTitle() {
        return "YiJiSearchActivity";
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models that take injected constructor
        // arguments; the plain default factory is passed in as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void showDatePicker(Calendar calendar, Locale locale, OnDateSelected onDateSelected) {
        // Calendar.MONTH is zero-based, and it is copied unchanged into calendarReset, so no
        // offset is needed.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the date is copied; the time of day stays the current one.
        Calendar calendarReset = Calendar.getInstance();
        calendarReset.set(Calendar.YEAR, year);
        calendarReset.set(Calendar.MONTH, month);
        calendarReset.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        DateSelectedListener dateCallback = onDateSelected;
        // The dialog gets its own Calendar, so changes made in the dialog never reach the caller's
        // calendar instance.
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
        datePickerDialogFragment.locale = locale;
        datePickerDialogFragment.calendar = calendarReset;
        datePickerDialogFragment.callback = dateCallback;
        datePickerDialogFragment.show(getSupportFragmentManager(), "dialog_glc");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContext(this);
        ((YiJiSearchViewModel) viewModel2.getValue()).tag = this;
        AnalyticsLogger.logScreenView(this, "YiJiSearch Screen", null);
        // The banner is placed in inline_ad_container, so the layout must contain a view with that
        // id.
        FrameLayout frameLayout = findViewById(R.id.inline_ad_container);
        String adId = getString(R.string.admob_banner_id);
        getAdsHelper().setupBanner(this, frameLayout, adId);
        String callbackTag = getString(R.string.admob_callback);
        registerAdsCallback(callbackTag);
        // Fails fast with a NullPointerException if the base setup left binding unset, before the
        // Compose view is reached.
        Intrinsics.checkNotNull(binding);
        ComposeContentLambda composeContent = new ComposeContentLambda(15, this);
        ((ComposeFrameBinding) binding).composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        ComposeView composeView = ((ComposeFrameBinding) binding).composeView;
        // Wraps composeContent so that ComposeView can run it as composable content.
        ComposableLambdaImpl wrappedContent = new ComposableLambdaImpl(1008923659, true, composeContent);
        composeView.setContent((kotlin.jvm.functions.Function2) wrappedContent);
    }
}
