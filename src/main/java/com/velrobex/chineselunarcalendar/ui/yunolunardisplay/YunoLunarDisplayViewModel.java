/*
 * Holds the state of a lunar date screen and starts two background loads for a given calendar day.
 * checkBookmark runs a CalendarDataLoader built with argument 0 on the IO scheduler and passes the
 * result to BookmarkChecker on the main thread, only logging errors. loadLunarDisplay records the
 * day and sets the loading flags. It then runs a loader built with argument 1 on the single-thread
 * scheduler and sends the outcome to YunoLunarUpdater or YunoLunarErrorHandler on the main thread.
 * Both subscriptions are added to disposables, and dataManager must be set and castable to
 * LanguageRepository before either method is called.
 */
package com.velrobex.chineselunarcalendar.ui.yunolunardisplay;

import app.base.BaseViewModel;

import app.almanac.loader.CalendarDataLoader;
import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import ui.details.YunoLunarDetailsPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import app.ui.lunardisplay.BookmarkChecker;
import app.ui.lunardisplay.YunoLunarErrorHandler;
import app.ui.lunardisplay.YunoLunarUpdater;

import app.modules.AppModule;

import detailsview.DetailsView;

public final class YunoLunarDisplayViewModel extends BaseViewModel {

    /**
     * Set by loadLunarDisplay before its load is scheduled, so it already holds the requested day
     * while the result is still pending.
     */
    public Calendar selectedDate;
    public boolean bookmarkLoading;
    public boolean lunarLoading;
    public DetailsView settings;
    public YunoLunarDetailsPresenter presenter;

    public YunoLunarDisplayViewModel(ReminderRepository reminderRepository, AppModule dependencies) {
        super(reminderRepository, dependencies);
    }

    public final void checkBookmark(Calendar calendar) {
        Intrinsics.checkNotNull(calendar);
        // The formatted text is used only in the debug log; SimpleDateFormat built without a
        // locale uses the device default, so month names vary by device.
        String string = new SimpleDateFormat("d MMM yyyy").format(calendar.getTime());
        Timber.d("Check for Bookmark : " + string);

        // Throws here if dataManager is unset, before any work is scheduled.
        Intrinsics.checkNotNull(dataManager);
        Single<Object> observableCreate = Single.fromCallable(new CalendarDataLoader((LanguageRepository) dataManager, calendar, 0));
        // subscribeOn runs the loader's callable on an IO thread, and observeOn below moves
        // delivery to the main thread for BookmarkChecker.
        Single<Object> observableSubscribeOn = observableCreate.subscribeOn(Schedulers.io());
        Scheduler subscriberMainThread = AndroidSchedulers.mainThread();
        BookmarkChecker bookmarkChecker = new BookmarkChecker(this, 1);
        // The error consumer only logs, so a failed check calls nothing else in this view model.
        ConsumerSingleObserver<Object> multiTypeObserver = new ConsumerSingleObserver<>(bookmarkChecker, error -> Timber.e(error, "Bookmark check failed"));
        // Fatal errors are rethrown; any other failure is wrapped in a NullPointerException.
        try {
            observableSubscribeOn.observeOn(subscriberMainThread).subscribe(multiTypeObserver);
            // The subscription is already running when the observer is added, so disposables holds
            // a handle that can cancel it.
            disposables.add(multiTypeObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }

    public final void loadLunarDisplay(Calendar calendar) {
        // These state changes happen at once on the caller's thread; the handlers built below run
        // later, on the main thread.
        this.selectedDate = calendar;
        setLoading(true);
        setDataLoaded(false);

        Intrinsics.checkNotNull(dataManager);
        Intrinsics.checkNotNull(calendar);
        Single<Object> observableCreate = Single.fromCallable(new CalendarDataLoader((LanguageRepository) dataManager, calendar, 1));
        // Schedulers.single() uses one shared thread, so loads from rapid calls run one after
        // another in call order instead of in parallel.
        Single<Object> observableSubscribeOn = observableCreate.subscribeOn(Schedulers.single());
        Scheduler subscriberMainThread = AndroidSchedulers.mainThread();
        YunoLunarUpdater yunoLunarUpdater = new YunoLunarUpdater(this, calendar, 0);
        YunoLunarErrorHandler yunoLunarErrorHandler = new YunoLunarErrorHandler(this);
        ConsumerSingleObserver<Object> multiTypeObserver = new ConsumerSingleObserver<>(yunoLunarUpdater, yunoLunarErrorHandler);
        // Fatal errors are rethrown; any other failure is wrapped in a NullPointerException.
        try {
            observableSubscribeOn.observeOn(subscriberMainThread).subscribe(multiTypeObserver);
            disposables.add(multiTypeObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }
}
