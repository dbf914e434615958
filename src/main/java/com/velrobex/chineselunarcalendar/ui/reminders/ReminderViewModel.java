/*
 * Holds the reminder screen's observable state and runs database work for it. loadReminders and
 * search read reminders through the repository's Room helper on an io thread, sort them with
 * ReminderListSorter and hand the result to ReminderListHandler on the main thread; addReminder
 * inserts one the same way. updateLunarDate turns lunarMonth, lunarDay and isLeapMonth into
 * lunarDateText, and setSelectionMode calls it before flipping isRefreshing. Every subscription is
 * added to disposables.
 */
package com.velrobex.chineselunarcalendar.ui.reminders;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import app.reminders.callbacks.ReminderListener;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import app.modules.AppModule;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import app.evvivia.DatabaseHolder;
import app.evvivia.InsertReminderTask;
import app.evvivia.SearchRoomsCallable;
import app.evvivia.LoadAllRoomsCallable;
import app.almanac.loader.ReminderListSorter;

import androidx.databinding.ObservableBoolean;

import iap.ads.BaseIapAdsViewModel;

import app.reminders.callbacks.ReminderDeferredAction;
import app.reminders.callbacks.ReminderListHandler;

import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;



import app.ui.callbacks.LambdaCallbackAdapter;

import app.almanac.format.LunarTextFormatter;




public final class ReminderViewModel extends BaseIapAdsViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isSearching = new ObservableBoolean(false);
    public final ObservableBoolean isEditing = new ObservableBoolean(false);
    public final ObservableArrayList<Reminder> eventSource = new ObservableArrayList<>();
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableBoolean isLeapMonth = new ObservableBoolean(false);
    public final ObservableField<String> noPermissionMessage = new ObservableField<>("");
    public final ObservableField<String> loginRequiredMessage = new ObservableField<>("");
    public final ObservableField<String> lunarDateText = new ObservableField<>("");
    public final ObservableField<String> subtitleText = new ObservableField<>("");
    /** The reminder title typed in the add form (two-way bound to its EditText). */
    public final ObservableField<String> reminderText = new ObservableField<>("");

    /**
     * Lunar month and day for a new reminder; ReminderActivity sets both to 1 in onCreate, and
     * updateLunarDate reads them.
     */
    public int lunarMonth;
    public int lunarDay;

    public ReminderViewModel(ReminderRepository dataManager, AppModule dependencies) {
        super(dataManager, dependencies, false);

        // A new instance starts as not loaded but loading.
        this.setDataLoaded(false);
        this.setLoading(true);

        ObservableBoolean isLeapMonth = this.isLeapMonth;
        ReminderListener callback = new ReminderListener(this);
        // Every change to isLeapMonth is reported to ReminderListener.
        isLeapMonth.addOnPropertyChangedCallback(callback);
    }

    /**
     * Loads every reminder; results go to ReminderListHandler 1 and errors to handler 2, each
     * through LambdaCallbackAdapter, on the main thread.
     */
    public final void loadReminders() {
        DatabaseHolder roomDbHelper = ((LanguageRepository) dataManager).roomDbHelper;
        LoadAllRoomsCallable query = new LoadAllRoomsCallable(roomDbHelper, 1);
        Single allReminders = Single.fromCallable(query);
        // subscribeOn applies to the whole upstream, so both the query and the sorting step run on
        // the io thread.
        Single reminders = allReminders.flatMap(rooms -> (SingleSource) ReminderListSorter.INSTANCE.invoke(rooms));
        Single subscribeOn = reminders.subscribeOn(Schedulers.io());

        Scheduler mainThread = AndroidSchedulers.mainThread();

        ReminderListHandler resultHandler = new ReminderListHandler(this, 1);
        LambdaCallbackAdapter resultCallback = new LambdaCallbackAdapter(8, resultHandler);

        ReminderListHandler errorHandler = new ReminderListHandler(this, 2);
        LambdaCallbackAdapter lambdaCallbackAdapter = new LambdaCallbackAdapter(9, errorHandler);

        ConsumerSingleObserver multiTypeObserver = new ConsumerSingleObserver(resultCallback, lambdaCallbackAdapter);

        // A NullPointerException passes through, fatal errors are rethrown, and other throwables
        // become the cause of a new NullPointerException, matching RxJava's subscribe contract.
        try {
            subscribeOn.observeOn(mainThread).subscribe(multiTypeObserver);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(error);
            throw wrapped;
        }

        // The observer is its own Disposable, so adding it lets the pending load be cancelled
        // along with the other subscriptions.
        this.disposables.add(multiTypeObserver);
    }

    /**
     * Add reminder
     */
    public final void addReminder(int month, int day, boolean isLeapMonth, String message) {

        // Arguments go to InsertReminderTask unchanged and are not checked here; on completion
        // ReminderDeferredAction runs on the main thread, and an error goes to ReminderListHandler
        // 4.
        LanguageRepository repository = (LanguageRepository) this.dataManager;
        DatabaseHolder roomDbHelper = repository.roomDbHelper;

        InsertReminderTask result = new InsertReminderTask(roomDbHelper, month, day, isLeapMonth, message);
        Completable upstream = Completable.fromAction(result);
        Completable subscribeOn = upstream.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();

        Completable observable = subscribeOn.observeOn(mainThread);
        ReminderDeferredAction successCallback = new ReminderDeferredAction(this, 1);

        ReminderListHandler errorCallback = new ReminderListHandler(this, 4);
        LambdaCallbackAdapter lambdaCallbackAdapter = new LambdaCallbackAdapter(6, errorCallback);

        this.disposables.add(observable.subscribe(successCallback, lambdaCallbackAdapter));

    }

    /**
     * Switches selection mode; when it is turned on, the date text is refreshed first.
     */
    public final void setSelectionMode(boolean isSelectionMode) {
        // updateLunarDate runs first, so lunarDateText is current when observers of isRefreshing
        // react; turning the mode off leaves the text as it was.
        if (isSelectionMode) {
            this.updateLunarDate();
        }
        this.isRefreshing.set(isSelectionMode);
    }

    /**
     * Formats the chosen day and month in the Chinese variant that matches the app language.
     */
    public final void updateLunarDate() {

        // Codes are lowercased before matching: zh-HK and zh_TW contain hk or tw and give zhtw,
        // while en, zh-CN or zh give zh.
        String languageCode = ((LanguageRepository) dataManager).getLanguageCode();

        Locale defaultLocale = Locale.getDefault();

        String lowerCode = languageCode.toLowerCase(defaultLocale);

        String lunarLanguage;
        if (!lowerCode.contains("hk")) {
            Locale locale = Locale.getDefault();
            String lowerCase = languageCode.toLowerCase(locale);
            if (!lowerCase.contains("tw")) {
                lunarLanguage = "zh";
            } else {
                lunarLanguage = "zhtw";
            }
        } else {
            lunarLanguage = "zhtw";
        }

        // In a leap month the value is passed negated, so 5 becomes -5.
        String monthName = LunarTextFormatter.lunarMonthName(this.isLeapMonth.get() ? lunarMonth * -1 : lunarMonth, 0, lunarLanguage, true, false);

        String dayName = LunarTextFormatter.lunarDayName(lunarLanguage, this.lunarDay);

        // The month comes first, followed by the day.
        String dateText = monthName + dayName;

        lunarDateText.set(dateText);
    }
    /** Shows the reminders whose title contains query; a blank query shows them all again. */
    public final void search(String query) {
        // Only null or zero-length text triggers the full reload; a query of spaces is searched as
        // given.
        if (query == null || query.isEmpty()) {
            loadReminders();
            return;
        }
        DatabaseHolder roomDbHelper = ((LanguageRepository) dataManager).roomDbHelper;
        // Results go to the same handler 1 as loadReminders, so search results follow the same
        // path as a full load, while errors go to handler 0 instead of 2.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                new LambdaCallbackAdapter(8, new ReminderListHandler(this, 1)),
                new LambdaCallbackAdapter(9, new ReminderListHandler(this, 0)));
        // The query runs and its results are sorted on an io thread, as in loadReminders.
        Single.fromCallable(new SearchRoomsCallable(roomDbHelper, query, 1))
                .flatMap(rooms -> (SingleSource) ReminderListSorter.INSTANCE.invoke(rooms))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        this.disposables.add(observer);
    }
}
