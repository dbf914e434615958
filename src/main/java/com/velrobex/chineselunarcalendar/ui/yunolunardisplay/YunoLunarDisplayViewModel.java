package com.velrobex.chineselunarcalendar.ui.yunolunardisplay;

import adapters.ListAdapterConfig;

import app.base.BaseViewModel;

import app.ui.callbacks.LambdaCallbackAdapter;

import app.almanac.loader.CalendarDataLoader;
import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import ui.details.DetailsTextBuilder;
import ui.details.YunoLunarDetailsPresenter;

import j8.g_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import k5.b0_2;

import k8.e_2;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import lunardisplay.BookmarkChecker;
import app.ui.lunardisplay.YunoLunarErrorHandler;
import app.ui.lunardisplay.YunoLunarUpdater;

import u8.c_2;
import u8.d_2;

import viewmodel.ViewModelDependencies;

import views.DetailsView;

import z8.f_2;

/**
 * Loads the lunar display and bookmark state for one date. Each subscription is kept in
 * disposables after it starts.
 */
public final class YunoLunarDisplayViewModel extends BaseViewModel {

    public Calendar selectedDate;
    public boolean bookmarkLoading;
    public boolean lunarLoading;
    public DetailsView settings;
    public YunoLunarDetailsPresenter bookmarkRepository;

    public YunoLunarDisplayViewModel(ReminderRepository reminderRepository, ViewModelDependencies dependencies) {
        super(reminderRepository, dependencies);
    }

    public final void checkBookmark(Calendar calendar) {
        ListAdapterConfig logger = Logger2.INSTANCE;
        Intrinsics.checkNotNull(calendar);
        // SimpleDateFormat uses the default locale. The result is only used for the log line.
        String string = new SimpleDateFormat("d MMM yyyy").format(calendar.getTime());
        logger.log(DetailsTextBuilder.build("Check for Bookmark : ", string));

        Intrinsics.checkNotNull(dataManager);
        // Builds the same chain as loadLunarDisplay but passes loader argument 0. It does not
        // touch the loading flags.
        c_2 observableCreate = new c_2(0, new CalendarDataLoader((LanguageRepository) dataManager, calendar, 0));
        g_2 observableSubscribeOn = observableCreate.d(f_2.c);
        e_2 subscriberMainThread = k8.b_2.a();
        BookmarkChecker bookmarkChecker = new BookmarkChecker(this, 1);
        LambdaCallbackAdapter lambdaCallbackAdapter = new LambdaCallbackAdapter(15, bookmarkChecker);
        r8.b_2 multiTypeObserver = new r8.b_2(lambdaCallbackAdapter, 1, p8.c_2.d);
        // Fatal errors are rethrown; any other failure is wrapped in a NullPointerException.
        try {
            observableSubscribeOn.b(new d_2(multiTypeObserver, subscriberMainThread));
            // Added only after subscribe returns. If subscribe throws, nothing is kept in
            // disposables.
            disposables.add(multiTypeObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            b0_2.M(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }

    public final void loadLunarDisplay(Calendar calendar) {
        // Stored before the null check below, so a null calendar leaves selectedDate null and
        // loading set to true when it throws.
        this.selectedDate = calendar;
        loading.setLoading(true);
        refreshing.setLoading(false);

        // Throws ClassCastException if dataManager is not a LanguageRepository.
        Intrinsics.checkNotNull(dataManager);
        Intrinsics.checkNotNull(calendar);
        c_2 observableCreate = new c_2(0, new CalendarDataLoader((LanguageRepository) dataManager, calendar, 1));
        g_2 observableSubscribeOn = observableCreate.d(f_2.a);
        e_2 subscriberMainThread = k8.b_2.a();
        YunoLunarUpdater yunoLunarUpdater = new YunoLunarUpdater(this, calendar, 0);
        YunoLunarErrorHandler yunoLunarErrorHandler = new YunoLunarErrorHandler(this);
        r8.b_2 multiTypeObserver = new r8.b_2(yunoLunarUpdater, 1, yunoLunarErrorHandler);
        // Fatal errors are rethrown; any other failure is wrapped in a NullPointerException.
        try {
            observableSubscribeOn.b(new d_2(multiTypeObserver, subscriberMainThread));
            disposables.add(multiTypeObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            b0_2.M(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }
}
