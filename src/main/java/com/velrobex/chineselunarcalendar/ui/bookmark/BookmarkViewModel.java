/*
 * Holds the bookmark screen's state as observable fields for data binding and runs its database
 * work. loadBookmarks and search read stored bookmarks on the io thread, convert and sort them in
 * sortedBookmarks, pass them through a BookmarkRxCallback step, and deliver the result or error on
 * the main thread through further BookmarkRxCallback instances. saveBookmark writes one bookmark
 * the same way, and each observer is added to disposables. groupByMonth turns a sorted list into
 * one with a header entry before each new month.
 */
package com.velrobex.chineselunarcalendar.ui.bookmark;

import app.ui.callbacks.BookmarkRxCallback;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import common.SaveBookmarkCallable;

import app.modules.AppModule;

import app.almanac.loader.ReminderRepository;
import app.almanac.loader.LanguageRepository;

import app.evvivia.DatabaseHolder;
import app.evvivia.LoadAllRoomsCallable;

import app.evvivia.SearchRoomsCallable;

import androidx.databinding.ObservableBoolean;

import com.velrobex.chineselunarcalendar.data.model.Bookmark;

import iap.ads.BaseIapAdsViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;






public class BookmarkViewModel extends BaseIapAdsViewModel {

    /**
     * The locale and date format are created on the first selectDate call and reused after that,
     * so later language changes do not reach them.
     */
    public Locale locale;
    public SimpleDateFormat dateFormat;

    /**
     * Set by the activity on first creation and by selectDate, and kept across activity recreation
     * along with the view model.
     */
    public Calendar selectedCalendar;

    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isSearching = new ObservableBoolean(false);
    public final ObservableArrayList<Bookmark> items = new ObservableArrayList<>();
    /** The list is shown once the bookmarks are loaded and there is at least one. */
    public final ObservableBoolean listVisible = new ObservableBoolean(false);
    public final ObservableBoolean isAddDialogVisible = new ObservableBoolean(false);
    public final ObservableField<String> selectedDateText = new ObservableField<>("");
    public final ObservableField<String> bookmarkTitle = new ObservableField<>("");

    public BookmarkViewModel(ReminderRepository repository, AppModule stateHandle) {
        super(repository, stateHandle);
        // Starts unloaded, so the activity's first onCreate triggers loadBookmarks.
        setDataLoaded(false);
        setLoading(true);
    }

    public final void loadBookmarks(){
        DatabaseHolder databaseHolder = ((LanguageRepository)dataManager).roomDbHelper;
        LoadAllRoomsCallable callable = new LoadAllRoomsCallable(databaseHolder,0);
        Single source = Single.fromCallable(callable);
        Single mapped = source.flatMap(BookmarkViewModel::sortedBookmarks);
        BookmarkRxCallback groupCallback = new BookmarkRxCallback(this,6);
        Single grouped = mapped.flatMap(groupCallback);
        // The database read, the sort and the grouping step all run on an io thread.
        Single subscribedOn = grouped.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        BookmarkRxCallback resultCallback = new BookmarkRxCallback(this,7);
        BookmarkRxCallback errorCallback = new BookmarkRxCallback(this,8);
        // Success goes to the first callback and errors to the second, both on the main thread.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(resultCallback,errorCallback);
        try {
            subscribedOn.observeOn(mainThread).subscribe(observer);
        } catch(NullPointerException e) {
            // A NullPointerException is rethrown as is; other non-fatal errors are wrapped in one
            // without being reported to the global handler, unlike in saveBookmark.
            throw e;
        } catch(Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(e);
            throw wrapped;
        }
        // Kept in disposables so the pending load can be disposed along with the view model's
        // other work.
        disposables.add(observer);
    }

    /**
     * Expects a list sorted by date. For bookmarks in months 0, 0 and 1 of one year, titled A, B
     * and C, the result is header, A, B, header, C, where each header copies the first bookmark's
     * date key with a null title. The same month in another year also starts a header. A bookmark
     * with no title adds at most its header, and empty input gives an empty list.
     */
    public static ArrayList groupByMonth(ArrayList bookmarks) {
        ArrayList group = new ArrayList();
        int lastYear = -1;
        int lastMonth = -1;
        for(Object item : bookmarks) {
            // Calendar.MONTH is zero-based (January = 0).
            int month = ((Bookmark)item).getCalendar().get(Calendar.MONTH);
            int year = ((Bookmark)item).getCalendar().get(Calendar.YEAR);
            if(month!=lastMonth || year!=lastYear){
                group.add(new Bookmark(((Bookmark)item).getDateKey(),null));
                lastMonth = month;
                lastYear = year;
            }
            if(((Bookmark)item).getTitle() != null){
                group.add(new Bookmark(((Bookmark)item).getDateKey(),((Bookmark)item).getTitle()));
            }
        }
        return group;
    }

    public final void selectDate(Calendar calendar) {
        this.selectedCalendar = calendar;
        if(this.locale == null) {
            this.locale = ((LanguageRepository)dataManager).getLocale();  //gets the Locale object from the data manager
        }
        if(this.dateFormat == null) {
            // The pattern comes from a string resource and is formatted in the cached locale.
            this.dateFormat = new SimpleDateFormat(((LanguageRepository)dataManager).context.getString(2131820680), this.locale);
        }
        String formatted = this.dateFormat.format(this.selectedCalendar.getTime());
        this.selectedDateText.set(formatted);
    }


    public final void setAddDialogVisible(boolean visible){
        if(visible){
            // The date is reset to now before the flag flips, so the dialog opens showing the
            // current date.
            selectDate(Calendar.getInstance());
        }
        isAddDialogVisible.set(visible);

    }

    public final void saveBookmark(Calendar calendar, String title) {
        DatabaseHolder databaseHolder = ((LanguageRepository)dataManager).roomDbHelper;
        // The insert runs as a Completable on the io thread; errors go to the first callback and
        // completion to the second, both on the main thread.
        Completable completable = Completable.fromCallable(new SaveBookmarkCallable(databaseHolder,calendar,title));
        Completable subscribedOn = completable.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        BookmarkRxCallback errorCallback = new BookmarkRxCallback(this, 9);
        BookmarkRxCallback completeCallback = new BookmarkRxCallback(this, 0);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(errorCallback, completeCallback);
        try {
            subscribedOn.observeOn(mainThread).subscribe(observer);
        } catch(NullPointerException e) {
            throw e;
        } catch(Throwable e) {
            Exceptions.throwIfFatal(e);
            // Non-fatal failures are reported to the global Rx error handler before being wrapped.
            RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
        }
        disposables.add(observer);
    }
    /** The stored bookmarks as Bookmarks, sorted by date (the list the screen groups by month). */
    public static Single<ArrayList> sortedBookmarks(Object rooms) {
        // Collections.sort uses Bookmark's own ordering, and the result is wrapped in a Single so
        // it can feed flatMap.
        ArrayList bookmarks = Bookmark.getListFromBookmarkRooms((ArrayList) rooms);
        Collections.sort(bookmarks);
        return Single.just(bookmarks);
    }

    /** Shows the bookmarks whose note contains query; a blank query shows them all again. */
    public final void search(String query) {
        // Whitespace-only text counts as blank, so "  " reloads every bookmark instead of
        // searching.
        if (query == null || query.trim().isEmpty()) {
            loadBookmarks();
            return;
        }
        DatabaseHolder databaseHolder = ((LanguageRepository) dataManager).roomDbHelper;
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new BookmarkRxCallback(this, 7), new BookmarkRxCallback(this, 8));
        // Same pipeline and callbacks as loadBookmarks, run with the trimmed query, so search
        // results reach the screen through the same callbacks as a full load.
        Single.fromCallable(new SearchRoomsCallable(databaseHolder, query.trim(), 0))
                .flatMap(BookmarkViewModel::sortedBookmarks)
                .flatMap(new BookmarkRxCallback(this, 6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }
}
