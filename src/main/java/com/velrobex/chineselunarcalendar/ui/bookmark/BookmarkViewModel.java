package com.velrobex.chineselunarcalendar.ui.bookmark;

import app.ui.callbacks.BookmarkRxCallback;

import binding.ReminderItemList;
import binding.ObservableString;

import common.SaveBookmarkCallable;

import state.StateHandle;

import app.almanac.loader.ReminderRepository;
import app.almanac.loader.LanguageRepository;

import app.evvivia.DatabaseHolder;
import app.evvivia.LoadAllRoomsCallable;

import mappers.BookmarkRecyclerView;

import androidx.databinding.ObservableBoolean;

import com.velrobex.chineselunarcalendar.data.model.Bookmark;

import iap.ads.ViewState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import reactive.ComponentUtils;

import mainthread.MainSchedulers;
import mainthread.Subscriber;

import single.ObservableCreate;
import single.ObservableMap;
import single.ObserveOnObserver;

import rx.SingleBase;

import observers.CallbackObserver;

import completable.CallableCompletable;
import completable.CompletableObserveOn;

import schedulers.IoScheduler;

/**
 * Holds the bookmark list and the add-dialog state. Bookmarks are read and saved through the
 * repository's roomDbHelper on the io scheduler.
 */
public class BookmarkViewModel extends ViewState {

    public Locale locale;
    public SimpleDateFormat dateFormat;

    public Calendar selectedCalendar;

    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isSearching = new ObservableBoolean(false);
    public final ReminderItemList items = new ReminderItemList();
    public final ObservableBoolean isAddDialogVisible = new ObservableBoolean(false);
    public final ObservableString selectedDateText = new ObservableString("");
    public final ObservableString bookmarkTitle = new ObservableString("");

    public BookmarkViewModel(ReminderRepository repository, StateHandle stateHandle) {
        super(repository, stateHandle);
        setRefreshing(false);
        // The view model starts in the loading state from construction.
        setLoading(true);
    }

    /**
     * All bookmarks are loaded on io, passed through the mapper, then through groupCallback, and
     * the result is delivered on the main thread. The observer is tracked in disposables after
     * subscribing.
     */
    public final void loadBookmarks(){
        DatabaseHolder databaseHolder = ((LanguageRepository)repository).roomDbHelper;
        LoadAllRoomsCallable callable = new LoadAllRoomsCallable(databaseHolder,0);
        ObservableCreate source = new ObservableCreate(0,callable);
        BookmarkRecyclerView mapper = new BookmarkRecyclerView(19);
        ObservableMap mapped = new ObservableMap(source,mapper,0);
        BookmarkRxCallback groupCallback = new BookmarkRxCallback(this,6);
        SingleBase grouped = new ObservableMap(mapped,groupCallback,0);
        SingleBase subscribedOn = grouped.subscribeOn(IoScheduler.io);
        Subscriber mainThread = MainSchedulers.mainThread();
        BookmarkRxCallback resultCallback = new BookmarkRxCallback(this,7);
        BookmarkRxCallback errorCallback = new BookmarkRxCallback(this,8);
        CallbackObserver observer = new CallbackObserver(resultCallback,1,errorCallback);
        try {
            subscribedOn.subscribe(new ObserveOnObserver(observer,mainThread));
        } catch(NullPointerException e) {
            throw e;
        } catch(Throwable e) {
            ComponentUtils.throwIfFatal(e);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(e);
            throw wrapped;
        }
        disposables.add(observer);
    }

    /**
     * Input must be sorted by date so that bookmarks from the same month sit next to each other.
     * Otherwise a month header appears more than once. A header is a Bookmark with the item's
     * dateKey and a null title. Example: Jan 3 "A", Jan 20 "B", Feb 1 "C" gives [Jan header, A, B,
     * Feb header, C], which is 5 items.
     */
    public static ArrayList groupByMonth(ArrayList bookmarks) {
        ArrayList group = new ArrayList();
        // -1 matches no real month or year, so the first item always opens a header.
        int lastYear = -1;
        int lastMonth = -1;
        for(Object item : bookmarks) {
            // get(2) is Calendar.MONTH, which is zero-based (January = 0).
            int month = ((Bookmark)item).getCalendar().get(2);
            int year = ((Bookmark)item).getCalendar().get(Calendar.YEAR);
            // The year is compared too, so the same month in different years gets separate
            // headers.
            if(month!=lastMonth || year!=lastYear){
                group.add(new Bookmark(((Bookmark)item).getDateKey(),null));
                lastMonth = month;
                lastYear = year;
            }
            // A bookmark with a null title adds only its month header, never an entry.
            if(((Bookmark)item).getTitle() != null){
                group.add(new Bookmark(((Bookmark)item).getDateKey(),((Bookmark)item).getTitle()));
            }
        }
        return group;
    }

    public final void updateDateText(Calendar calendar) {
        this.selectedCalendar = calendar;
        // locale and dateFormat are built once and then reused. A later locale change in the
        // repository does not affect them.
        if(this.locale == null) {
            this.locale = ((LanguageRepository)repository).getLocale();  //gets the Locale object from the data manager
        }
        if(this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat(((LanguageRepository)repository).context.getString(2131820680), this.locale);
        }
        String formatted = this.dateFormat.format(this.selectedCalendar.getTime());
        this.selectedDateText.set(formatted);
    }


    public final void setAddDialogVisible(boolean visible){
        if(visible){
            // Opening the dialog resets the date to now; closing it keeps the last selected date.
            updateDateText(Calendar.getInstance());
        }
        isAddDialogVisible.f(visible);

    }

    /**
     * The save runs on io, and completion or error callbacks arrive on the main thread.
     */
    public final void saveBookmark(Calendar calendar, String title) {
        DatabaseHolder databaseHolder = ((LanguageRepository)repository).roomDbHelper;
        ComponentUtils completable = new CallableCompletable(new SaveBookmarkCallable(databaseHolder,calendar,title));
        ComponentUtils subscribedOn = completable.subscribeOn(IoScheduler.io);
        Subscriber mainThread = MainSchedulers.mainThread();
        BookmarkRxCallback errorCallback = new BookmarkRxCallback(this, 9);
        BookmarkRxCallback completeCallback = new BookmarkRxCallback(this, 0);
        CallbackObserver observer = new CallbackObserver(completeCallback, 0, errorCallback);
        try {
            subscribedOn.subscribe(new CompletableObserveOn(observer, mainThread));
        } catch(NullPointerException e) {
            throw e;
        } catch(Throwable e) {
            ComponentUtils.throwIfFatal(e);
            android.support.v4.media.session.a_2.z(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
        }
    }
}
