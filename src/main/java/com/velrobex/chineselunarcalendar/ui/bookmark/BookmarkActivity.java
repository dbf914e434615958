/*
 * Shows the saved bookmarks in a list and lets the user add to or search them. The constructor
 * builds an empty adapter. onCreate attaches it to the RecyclerView with the stored language code
 * and a divider, asks BookmarkViewModel to load bookmarks unless it already has them, and sets up
 * a banner ad. The options menu holds an add button that opens the view model's add dialog, and a
 * search view whose text goes through a debounced Rx stream into the view model's search. The Hilt
 * activity component is created lazily and shared through generatedComponent.
 */
package com.velrobex.chineselunarcalendar.ui.bookmark;

import com.velrobex.chineselunarcalendar.R;

import androidx.lifecycle.ViewModelLazy;

import app.base.BaseViewModel;

import runtime.Preconditions;
import kotlin.jvm.internal.Reflection;

import app.almanac.loader.LanguageRepository;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import com.google.api.client.util.t_2;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;

import iap.ads.BaseIapAdsActivity;

import app.ui.callbacks.BookmarkCompanion;
import callbacks.BookmarkQueryHandler;
import callbacks.BookmarkListener;

import io.reactivex.rxjava3.core.Scheduler;

import adapter.BookmarkAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;






import decoration.DividerDecoration;

import app.databinding.BookmarkBaseBinding;

import androidx.appcompat.app.ActionBar;

import analytics.AnalyticsLogger;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public final class BookmarkActivity extends BaseIapAdsActivity implements BookmarkListener, GeneratedComponentManager<Object> {

    public static final BookmarkCompanion Companion = new BookmarkCompanion();
    /**
     * Volatile so the unsynchronized first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean componentInjected;
    public final BookmarkAdapter adapter;
    /**
     * False unless set elsewhere; when true, back and the home arrow finish with RESULT_OK instead
     * of the default back action.
     */
    public boolean returnsResult;
    /**
     * Assigned in onCreateOptionsMenu and read when the query stream is subscribed, which happens
     * right after that.
     */
    public SearchView searchView;
    public final ViewModelLazy viewModelLazy;

    public BookmarkActivity() {
        componentLock = new Object();
        componentInjected = false;
        // Builds the Hilt component as soon as a context is available, which is before onCreate
        // runs.
        addOnContextAvailableListener(context -> generatedComponent());
        ArrayList list = new ArrayList();
        BookmarkAdapter bookmarkAdapter = new BookmarkAdapter();
        bookmarkAdapter.queryHandler = new BookmarkQueryHandler(2, bookmarkAdapter);
        bookmarkAdapter.delegate = new t_2(4, bookmarkAdapter);
        bookmarkAdapter.items = list;
        bookmarkAdapter.language = "en";
        adapter = bookmarkAdapter;
        // The view model is created on the first getValue, from this activity's store, through the
        // Hilt-backed factory below.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BookmarkViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final int getLayoutId() {
        return 2131492892;
    }

    @Override
    public final String getScreenTitle() {
        return "BookmarkActivity";
    }

    @Override
    public final BaseViewModel getViewModel() {
        // Both getters return the same lazily created instance.
        return (BookmarkViewModel)getViewModel2();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so view models with injected constructors can be built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final BookmarkViewModel getViewModel2() {
        return (BookmarkViewModel)viewModelLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        if (this.returnsResult) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel2().tag = this;
        BookmarkBaseBinding baseBinding = (BookmarkBaseBinding)binding;
        setSupportActionBar(baseBinding != null ? baseBinding.toolbar : null);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if no action bar is available, since the up arrow is set on it.
        Preconditions.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        baseBinding = (BookmarkBaseBinding)binding;
        RecyclerView recyclerView;
        if (baseBinding != null) {
            recyclerView =  baseBinding.showReminder;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        t_2 itemListener = new t_2(2, this);
        BookmarkAdapter bookmarkAdapter = adapter;
        bookmarkAdapter.listener = itemListener;
        Object dataManager = getViewModel2().dataManager;
        // The language code from the view model's data manager replaces the adapter's "en"
        // default.
        String language = ((LanguageRepository)dataManager).getLanguageCode();
        bookmarkAdapter.language = language;
        Object dataBinder = binding;
        Preconditions.checkNotNull(dataBinder);
        BookmarkBaseBinding  bookmarkBaseBinding = (BookmarkBaseBinding)dataBinder;
        bookmarkBaseBinding.showReminder.setAdapter(adapter);
        dataBinder = binding;
        Preconditions.checkNotNull(dataBinder);
        BookmarkBaseBinding bookmarkBaseBinding1 = (BookmarkBaseBinding)dataBinder;
        DividerDecoration defaultDividerDecoration = new DividerDecoration();
        defaultDividerDecoration.adapter = adapter;
        bookmarkBaseBinding1.showReminder.addItemDecoration(defaultDividerDecoration);
        ActionBar supportActionBar2 = getSupportActionBar();
        Preconditions.checkNotNull(supportActionBar2);
        supportActionBar2.setTitle(getString(2131820597));
        BookmarkViewModel viewModel = getViewModel2();
        // The date is set only if the view model has none yet, so it is kept when the activity is
        // recreated.
        if (viewModel.selectedCalendar == null) {
            viewModel.selectedCalendar = Calendar.getInstance();
        }
        // Loads only while the loaded flag is false, so a recreated activity that reuses the view
        // model does not query again.
        if (!viewModel.isDataLoaded.get()) {
            viewModel.loadBookmarks();
        }
        AnalyticsLogger.logScreenView(this, "Bookmark Screen", null);
        FrameLayout adContainer = (FrameLayout) this.findViewById(R.id.native_expressad_view_container);
        String adUnitId = getString(2131820581);
        Preconditions.checkExpressionNotNull("getString(...)", adUnitId);
        // The banner goes into the native ad container, using the ad unit id read from resources.
        getAdsHelper().setupBanner(this, adContainer, adUnitId);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        Preconditions.checkParameterNotNull("menu",menu);
        getMenuInflater().inflate(2131558400, menu);
        // Both menu icons are drawn from the icon font, in the same color resource, at action bar
        // size.
        menu.findItem(2131296305).setIcon(new IconDrawable(this, MaterialCommunityIcons.mdi_plus).colorRes(2131099911).actionBarSize());
        MenuItem searchItem = menu.findItem(2131296324);
        searchItem.setIcon(new IconDrawable(this, MaterialCommunityIcons.mdi_magnify).colorRes(2131099911).actionBarSize());
        this.searchView = (SearchView)searchItem.getActionView();

        // Drops only null texts; an empty or blank query still reaches search, which then reloads
        // the full list.
        Predicate keySelector = query -> query != null;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Runs on the computation thread where debounce emits; search itself moves the database
        // work to the io thread.
        Consumer consumer = query -> getViewModel2().search((String) query);
        // Query text changes are debounced by 250 ms before they reach the observer
        try {
            // The query listener is installed only when the stream is subscribed, and it pushes
            // the text into this emitter.
            Observable queries = Observable.create(emitter -> {
                SearchView currentSearchView = this.searchView;
                Preconditions.checkNotNull(currentSearchView);
                currentSearchView.setOnQueryTextListener(new BookmarkQueryHandler(0, emitter));
            });
            // Only the last text before a 250 ms pause is searched: typing t, te, tea with 100 ms
            // between keys triggers one search, for tea, 250 ms after the last key.
            queries.filter(keySelector).debounce(250L, unit, scheduler).subscribe(consumer);
            return true;
        } catch (NullPointerException e) {
            // A NullPointerException from the subscribe call is rethrown unchanged.
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown at once; any other error is reported to the global Rx
            // error handler, then thrown as a NullPointerException whose cause is the original.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Preconditions.checkParameterNotNull("item",item);
        switch(item.getItemId()){
            case R.id.action_add: {
                // Opening the dialog also resets the view model's selected date to now.
                this.getViewModel2().setAddDialogVisible(true);
                return true;
            }
            case android.R.id.home: {
                // The home arrow takes the same path as back, so returnsResult applies to it too.
                onBackPressed();
                return true;
            }
            default:{
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
