package com.velrobex.chineselunarcalendar.ui.reminders;

import binding.ObservableString;
import binding.ReminderItemList;
import binding.ReminderListener;

import deps.ViewModelDependencies;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import app.evvivia.DatabaseHolder;
import app.evvivia.InsertReminderTask;
import db.ReminderQuery;

import androidx.databinding.ObservableBoolean;

import app.base.BaseViewModel;

import app.reminders.callbacks.ReminderDeferredAction;
import app.reminders.callbacks.ReminderListHandler;

import java.util.Locale;

import reactivebase.ComponentUtils;

import reactivemain.MainThread;
import reactivemain.ThreadScheduler;

import reactivesources.CallableSource;
import reactivesources.ObserverSubscriber;
import reactivesources.ObservableMapper;

import reactiveschedulers.SchedulerPool;

import reactivesingle.CallableSingle;
import reactivesingle.ScheduledSingle;

import app.billing.ComponentDispatcher;

import app.rx.MultiTypeObserver;

import app.ui.callbacks.LambdaCallbackAdapter;

import reactive.Stream;

import lunar.LunarNumberFormatter;

import textsearch.StringSearch;

import textutil.TextJoiner;

/**
 * Holds the reminder list and the lunar date picker state for the reminder screen.
 */
public final class ReminderViewModel extends BaseViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isSearching = new ObservableBoolean(false);
    public final ObservableBoolean isEditing = new ObservableBoolean(false);
    public final ReminderItemList eventSource = new ReminderItemList();
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableBoolean isLunarMode = new ObservableBoolean(false);
    public final ObservableString noPermissionMessage = new ObservableString("");
    public final ObservableString loginRequiredMessage = new ObservableString("");
    public final ObservableString lunarDateText = new ObservableString("");
    public final ObservableString subtitleText = new ObservableString("");

    public int lunarDay;
    public int lunarMonth;

    public ReminderViewModel(ReminderRepository dataManager, ViewModelDependencies dependencies) {
        super(dataManager, dependencies, false);

        // A new instance starts as not refreshing but loading.
        this.setRefreshing(false);
        this.setLoading(true);

        ObservableBoolean isLunarMode = this.isLunarMode;
        ReminderListener callback = new ReminderListener(this);
        // Every change to isLunarMode is reported to ReminderListener.
        isLunarMode.addOnPropertyChangedCallback(callback);
    }

    /**
     * The query runs on the io pool and is mapped before its results are delivered on the main
     * thread. Results go to handler 1 and errors to handler 2. Each call subscribes again, and
     * earlier subscriptions are not cancelled here.
     */
    public final void loadReminders() {
        DatabaseHolder roomDbHelper = ((LanguageRepository) (ReminderRepository) dataManager).roomDbHelper;
        ReminderQuery query = new ReminderQuery(roomDbHelper, 1);
        CallableSource allReminders = new CallableSource(0, query);
        ComponentDispatcher mapper = new ComponentDispatcher(22);
        Stream reminders = new ObservableMapper(allReminders, mapper, 0);
        Stream subscribeOn = reminders.subscribeOn(SchedulerPool.io);

        ThreadScheduler subscribeOn__ = MainThread.scheduler();

        ReminderListHandler detailsContents = new ReminderListHandler(this, 1);
        LambdaCallbackAdapter detailsContents_ = new LambdaCallbackAdapter(8, detailsContents);

        ReminderListHandler reminderLoadException = new ReminderListHandler(this, 2);
        LambdaCallbackAdapter lambdaCallbackAdapter = new LambdaCallbackAdapter(9, reminderLoadException);

        MultiTypeObserver multiTypeObserver = new MultiTypeObserver(detailsContents_, 1, lambdaCallbackAdapter);

        try {
            // A NullPointerException passes unchanged and fatal errors are rethrown. Any other
            // failure becomes a NullPointerException with the original as its cause.
            subscribeOn.subscribeActual(new ObserverSubscriber(multiTypeObserver, subscribeOn__));
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            ComponentUtils.throwIfFatal(error);
            NullPointerException error_ = new NullPointerException("subscribeActual failed");
            error_.initCause(error);
            throw error_;
        }

        this.disposables.add(multiTypeObserver);
    }

    /**
     * Add reminder
     */
    public final void addReminder(int year, int month, boolean isLeapMonth, String message) {

        ReminderRepository dataManager_ = (ReminderRepository) this.dataManager;
        LanguageRepository repository = (LanguageRepository) dataManager_;
        DatabaseHolder roomDbHelper = repository.roomDbHelper;

        InsertReminderTask result = new InsertReminderTask(roomDbHelper, year, month, isLeapMonth, message);
        ComponentUtils upstream = new CallableSingle(result);
        ScheduledSingle subscribeOn = upstream.subscribeOn(SchedulerPool.io);
        ThreadScheduler subscribeOn__ = MainThread.scheduler();

        ComponentUtils observable = new ScheduledSingle(subscribeOn, subscribeOn__, 0);
        ReminderDeferredAction successCallback = new ReminderDeferredAction(this, 1);

        ReminderListHandler errorCallback = new ReminderListHandler(this, 4);
        LambdaCallbackAdapter lambdaCallbackAdapter = new LambdaCallbackAdapter(6, errorCallback);

        observable.subscribe(successCallback, lambdaCallbackAdapter);

    }

    /**
     * Switches selection mode; when it is turned on, the date text is refreshed first.
     */
    public final void setSelectionMode(boolean isSelectionMode) {
        // Turning the mode on refreshes lunarDateText before isRefreshing becomes true. Turning it
        // off leaves the text as it is.
        if (isSelectionMode) {
            int year = lunarDay;
            int month = lunarMonth;
            this.lunarDay = year;
            this.lunarMonth = month;
            this.updateLunarDate();
        }
        this.isRefreshing.set(isSelectionMode);
    }

    /**
     * Formats the chosen day and month in the Chinese variant that matches the app language.
     */
    public final void updateLunarDate() {

        String languageCode = ((LanguageRepository) (ReminderRepository) dataManager).getLanguageCode();

        Locale locale_ = Locale.getDefault();

        // The default locale cannot break this check, because "hk" and "tw" contain no letter i.
        String languageCode_ = languageCode.toLowerCase(locale_);

        String lunarLanguage;
        // A code containing "hk" or "tw", in any case, gives "zhtw". Every other code gives "zh",
        // including codes that are not Chinese. For example, "zh_HK" gives zhtw and "en" gives zh.
        if (!StringSearch.contains(languageCode_, "hk")) {
            Locale locale = Locale.getDefault();
            String lowerCase = languageCode.toLowerCase(locale);
            if (!StringSearch.contains(lowerCase, "tw")) {
                lunarLanguage = "zh";
            } else {
                lunarLanguage = "zhtw";
            }
        } else {
            lunarLanguage = "zhtw";
        }

        // In lunar mode the value is passed negated, so 5 becomes -5.
        String lunarYearHanziString = LunarNumberFormatter.formatNumber(this.isLunarMode.mValue ? lunarDay * -1 : lunarDay, 0, lunarLanguage, true, false);

        String monthHanzi = LunarNumberFormatter.formatMonth(lunarLanguage, this.lunarMonth);

        // The lunarDay part comes first, followed by the month text.
        String dateText = TextJoiner.join(lunarYearHanziString, monthHanzi);

        lunarDateText.set(dateText);
    }
}
