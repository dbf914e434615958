/*
 * Shows the reminder list through a RecyclerView whose adapter is built in the constructor and
 * given a listener and the repository's language code in onCreate. A Hilt component is created
 * lazily once a context is available, and ReminderViewModel comes from a lazy holder using Hilt's
 * factory. onCreate loads reminders unless already loaded and, for a dateKey extra, resolves that
 * day on an io thread and reports it back on the main thread. The options menu turns search typing
 * into a debounced stream ending in ReminderViewModel.search. onResume either starts a reminder
 * load coroutine or sets the permission and login messages.
 */
package com.velrobex.chineselunarcalendar.ui.reminders;

import actions.TitleSetter;

import reminderlist.ReminderAdapter;

import analytics.AnalyticsLogger;

import iap.ads.BaseIapAdsActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import app.base.BaseActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import app.databinding.ReminderBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.Objects;

import app.ui.callbacks.LambdaCallbackAdapter;
import app.ui.callbacks.TextNormalizer;

import notification.PermissionChecker;

import search.SearchController;









import app.reminders.callbacks.ReminderActivityCompanion;
import app.reminders.callbacks.ReminderListHandler;
import remindercallbacks.ReminderLoadCoroutine;


import tasks.ReminderDateProvider;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.api.client.util.t_2;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.velrobex.chineselunarcalendar.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Lists the reminders, with add and search actions in the toolbar.
 */
public final class ReminderActivity extends BaseIapAdsActivity implements GeneratedComponentManager<Object> {

    public static final ReminderActivityCompanion Companion = new ReminderActivityCompanion();
    public ReminderBinding binding2;

    public final ReminderAdapter reminderAdapter;

    public LinearLayoutManager layoutManager;
    public SearchView searchView;
    /**
     * volatile makes the manager written inside the lock visible to threads that read it without
     * locking in generatedComponent.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final ViewModelLazy viewModelLazy;
    public final ActivityResultLauncher unusedAppRestrictionsLauncher;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one ensures that two threads racing past the outer check still create only one
        // manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        Object generatedComponent = this.activityComponentManager.generatedComponent();
        return generatedComponent;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory with Hilt's activity factory lets the provider build view
        // models whose constructors take injected arguments, such as ReminderViewModel's
        // repository and module.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ReminderViewModel getReminderViewModel() {
        // The view model is created on the first call and kept in the activity's ViewModelStore,
        // so later calls and recreated activities get the same instance; the store is not
        // available before the activity is attached to its application.
        return (ReminderViewModel) viewModelLazy.getValue();
    }

    public ReminderActivity() {

        // The component is built as soon as the activity has a context, without waiting for a
        // first explicit request.
        addOnContextAvailableListener(context -> generatedComponent());

        ArrayList items = new ArrayList();

        ReminderAdapter result = new ReminderAdapter();
        result.delegate = new t_2(18, result);
        result.items = items;
        // The adapter uses en until onCreate replaces it with the repository's language code.
        result.languageCode = "en";
        this.reminderAdapter = result;

        KClass clazz = Reflection.getOrCreateKotlinClass(ReminderViewModel.class);
        // The store, factory and creation-extras suppliers are only called when getValue first
        // runs.
        this.viewModelLazy = new ViewModelLazy(clazz, this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // and registering in the constructor meets that rule.
        // Coming back from the system page needs no action here.
        this.unusedAppRestrictionsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> { });
    }

    @Override
    public final String getScreenTitle() {
        return "ReminderActivity";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    public final ReminderViewModel getViewModel() {
        return getReminderViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.binding2 = (ReminderBinding) this.binding;

        ReminderViewModel viewModel = getReminderViewModel();
        // tag is set before loadReminders and the dateKey handling below start work whose results
        // arrive later.
        viewModel.tag = this;

        ReminderBinding binding = this.binding2;

        this.setSupportActionBar(binding.toolbar);

        ActionBar actionbar = this.getSupportActionBar();

        actionbar.setDisplayHomeAsUpEnabled(true);

        this.layoutManager = new LinearLayoutManager(this);
        binding = this.binding2;

        binding.recyclerView.setLayoutManager(this.layoutManager);

        ReminderAdapter adapter = this.reminderAdapter;

        t_2 delegate = new t_2(16, this);
        adapter.listener = delegate;

        // The code is set before setAdapter, so the first rows are bound with the app language.
        String language = ((LanguageRepository) (ReminderRepository) viewModel.dataManager).getLanguageCode();
        adapter.languageCode = language;

        binding = this.binding2;

        binding.recyclerView.setAdapter(adapter);
        actionbar = this.getSupportActionBar();

        actionbar.setTitle(this.getString(R.string.reminder));
        // Month and day restart at 1 on each onCreate; updateLunarDate formats whatever these hold
        // when selection mode is turned on.
        viewModel.lunarDay = 1;
        viewModel.lunarMonth = 1;
        // Reminders are loaded only while viewModel.isDataLoaded is false.
        if (!viewModel.isDataLoaded.get()) {
            viewModel.loadReminders();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String year = extras.getString("dateKey");

            String reminderMessage = extras.getString("title");

            // A missing or empty dateKey skips the lookup entirely; otherwise it is parsed as
            // yyyyMMdd.
            if (!TextUtils.isEmpty(year)) {
                // The format is lenient by default, so a month field of 13 rolls into January of
                // the next year instead of raising ParseException; only text that cannot be parsed
                // at all reaches the catch.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(simpleDateFormat.parse(year));
                } catch (ParseException parseException) {
                    // On a parse failure the activity closes, and return skips the analytics and
                    // banner setup below.
                    this.showMessageRes(R.string.error_from_calendar_intent);
                    finish();
                    return;
                }

                // ReminderDateProvider runs on an io thread; its result goes to TitleSetter with
                // the title extra, and an error goes to ReminderListHandler, both on the main
                // thread.
                ReminderDateProvider dateProvider = new ReminderDateProvider(viewModel, 3, calendar);
                Single callableSource = Single.fromCallable(dateProvider);

                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Objects.requireNonNull(unit, "unit is null");
                Single subscribeOn = callableSource.subscribeOn(Schedulers.io());
                Scheduler observeScheduler = AndroidSchedulers.mainThread();

                TitleSetter detailSetter = new TitleSetter(viewModel, 26, reminderMessage);
                LambdaCallbackAdapter detailObserverCallback = new LambdaCallbackAdapter(10, detailSetter);

                ReminderListHandler reminderLoadCallback = new ReminderListHandler(viewModel, 3);
                LambdaCallbackAdapter reminderLoadCallback_ = new LambdaCallbackAdapter(11, reminderLoadCallback);
                // The observer is also the subscription's Disposable, which is why the same object
                // is added to viewModel.disposables after subscribing.
                ConsumerSingleObserver multiTypeObserver = new ConsumerSingleObserver(detailObserverCallback, reminderLoadCallback_);

                // As in RxJava's own subscribe, a NullPointerException passes through, fatal
                // errors are rethrown by throwIfFatal, and any other throwable is wrapped as the
                // cause of a new NullPointerException.
                try {
                    subscribeOn.observeOn(observeScheduler).subscribe(multiTypeObserver);
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable throwable) {
                    Exceptions.throwIfFatal(throwable);
                    NullPointerException error = new NullPointerException("subscribeActual failed");
                    error.initCause(throwable);
                    throw error;
                }

                viewModel.disposables.add(multiTypeObserver);
            }
        }

        AnalyticsLogger.logScreenView(this, "Reminder Screen", null);
        FrameLayout adView = (FrameLayout) this.findViewById(R.id.reminders_activity_adView);
        String adUnitId = getString(2131820586);
        getAdsHelper().setupBanner(this, adView, adUnitId);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.reminder_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.secondsAddReminder);
        // Both toolbar icons are drawn from the Material Community Icons font, tinted with
        // R.color.icons and sized for the action bar.
        menuItem.setIcon(new IconDrawable(this, MaterialCommunityIcons.mdi_plus).colorRes(R.color.icons).actionBarSize());

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setIcon(new IconDrawable(this, MaterialCommunityIcons.mdi_magnify).colorRes(R.color.icons).actionBarSize());

        // searchView must be assigned before the subscribe call below, because the create callback
        // reads it synchronously on subscription.
        this.searchView = (SearchView) searchItem.getActionView();

        // Only null text is dropped; an empty query still passes and makes search reload the full
        // list.
        Predicate getLengthTrimmed = text -> text != null;

        // With a 250 ms debounce, typing moon quickly sends one search for moon rather than one
        // per letter; the debounced value arrives on a computation thread, so search is called off
        // the main thread.
        long timeout = 250L;

        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();

        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");

        // The query is trimmed and lowercased (TextNormalizer) before the list is searched.
        Consumer textSource = text -> getReminderViewModel().search((String) TextNormalizer.INSTANCE.invoke(text));

        // Search queries are debounced and filtered before they reach the list
        try {
            // Each subscription registers a new query listener on searchView that forwards text to
            // this emitter through SearchController.
            Observable queries = Observable.create(emitter -> {
                SearchView view = this.searchView;
                view.setOnQueryTextListener(new t_2(15, new SearchController(emitter)));
            });
            queries.filter(getLengthTrimmed).debounce(timeout, unit, scheduler).subscribe(textSource);
            return true;
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(throwable);
            NullPointerException error = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            error.initCause(throwable);
            throw error;
        }
    }

    /**
     * Handle item selection
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int secondsAddReminder = item.getItemId();

        // The up arrow acts as back, and the add item turns on selection mode, which refreshes the
        // lunar date text before isRefreshing is set; other items go to the superclass.
        if (secondsAddReminder == android.R.id.home) {
            this.onBackPressed();
            return true;

        } else if (secondsAddReminder == R.id.secondsAddReminder) {
            getReminderViewModel().setSelectionMode(true);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onResume() {
        super.onResume();
        ReminderViewModel reminderViewModel = getReminderViewModel();

        String permissionsErrorMessage;

        // The permission is checked on every resume, so returning after granting it starts a load.
        // The coroutine runs in viewModelScope and is cancelled when the view model is cleared;
        // without permission, only the two message fields are set.
        if (PermissionChecker.hasPermission(((LanguageRepository) (ReminderRepository) reminderViewModel.dataManager).context)) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(reminderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReminderLoadCoroutine(reminderViewModel, this, null));

        } else {
            permissionsErrorMessage = this.getString(R.string.error_calendar_permission);
            reminderViewModel.noPermissionMessage.set(permissionsErrorMessage);
            permissionsErrorMessage = this.getString(R.string.has_login_first_before_accessing_reminders_message);
            reminderViewModel.loginRequiredMessage.set(permissionsErrorMessage);
        }
    }
}
