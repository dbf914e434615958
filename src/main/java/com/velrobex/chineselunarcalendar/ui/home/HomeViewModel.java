/*
 * Keeps the home screen's shown day in the calendar field and pushes it into observable text
 * fields and into the HomeActivity held in tag. updateCalendar formats the day and toggles the
 * Today menu item. showDate moves the activity's pager to that day, creating the pager adapter on
 * first use. loadCalendarData computes data for a copy of the day on a background thread. All
 * three read or replace the shared calendar field, and the first two cast tag to HomeActivity, so
 * tag must hold that activity before either is called.
 */
package com.velrobex.chineselunarcalendar.ui.home;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import app.modules.AppModule;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import app.databinding.HomeBinding;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseViewModel;
import iap.ads.BaseIapAdsViewModel;
import app.ui.home.HomeCalendarListener;
import app.ui.home.ModelBookmarkCallback;
import app.almanac.loader.CalendarDataLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.velrobex.chineselunarcalendar.R;

import home.HomeNavigator;

import adapter.CalendarPagerAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class HomeViewModel extends BaseIapAdsViewModel {

    public final ObservableField<String> dateText;
    public final ObservableField<String> lunarDateText;
    public final ObservableBoolean isToday;
    public final ObservableField<String> versionText;
    /**
     * Starts as the moment of construction and is replaced by updateCalendar and showDate;
     * loadCalendarData works on a clone of it.
     */
    public Calendar calendar;
    /**
     * Null until the first updateCalendar, which creates it with the repository's locale; later
     * calls reuse it, so a locale change after that does not alter the format.
     */
    public DateFormat dateFormat;
    /** Notice panel shown instead of the app bar and date bar. */
    public final ObservableBoolean showHeader = new ObservableBoolean(false);
    public final ObservableField<String> subtitle = new ObservableField<>("");
    /** Back-exit flag: set by a first back press, cleared 500 ms later. */
    public final ObservableBoolean _getCalendarFile = new ObservableBoolean(false);

    public HomeViewModel(ReminderRepository dataManager, AppModule dependencies) {
        super(dataManager, dependencies, false);
        Calendar instance = Calendar.getInstance();

        this.dateText = new ObservableField<>("");
        this.lunarDateText = new ObservableField<>("");
        this.isToday = new ObservableBoolean(false);
        this.versionText = new ObservableField<>("");
        this.calendar = instance;

        // Until a date is shown, the lunar text is the localized lunar_today string.
        this.lunarDateText.set(getString(R.string.lunar_today));
        try {
            // The version comes from the package manager through the repository's context, which
            // needs dataManager to be a LanguageRepository; a versionName of 2.3 gives v2.3. If
            // the lookup fails, the stack trace is printed and versionText stays empty.
            PackageInfo packageInfo = ((LanguageRepository) dataManager).context.getPackageManager().getPackageInfo(((LanguageRepository) dataManager).context.getPackageName(), 0);
            this.versionText.set("v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null argument means now. The toolbar title, dateText and the date bar's subtitle get the same
     * medium-style string,
     * and the activity receives the stored calendar.
     */
    public final void updateCalendar(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        this.calendar = calendar;
        Date time = calendar.getTime();
        if (this.dateFormat == null) {
            this.dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, (ReminderRepository) dataManager != null ? ((LanguageRepository) (ReminderRepository) dataManager).getLocale() : null);
        }
        DateFormat dateFormat = this.dateFormat;

        String dateStr = dateFormat.format(time);

        this.dateText.set(dateStr);
        this.subtitle.set(dateStr);
        Object tag = this.tag;
        Calendar cal = this.calendar;
        HomeActivity activity = (HomeActivity) ((HomeNavigator) tag);
        ActionBar toolbar = activity.getSupportActionBar();
        toolbar.setTitle(dateStr);

        // The activity gets the same Calendar instance, not a copy, so later changes to it are
        // seen by both.
        activity.currentCalendar = cal;

        Calendar today = Calendar.getInstance();
        // Only year, month and day are compared, so any time on the current day counts as today
        // and hides the Today item, while any other day shows it; before the menu exists the item
        // is null and its visibility is left alone.
        if (this.calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && this.calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && this.calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
            Object tag1 = this.tag;
            MenuItem todayItem = ((HomeActivity) ((HomeNavigator) tag1)).todayMenuItem;
            if (todayItem != null) {
                todayItem.setVisible(false);
            }
        } else {
            Object tag2 = this.tag;
            MenuItem todayItem = ((HomeActivity) ((HomeNavigator) tag2)).todayMenuItem;
            if (todayItem != null) {
                todayItem.setVisible(true);
            }
        }
    }

    public final void showDate(Calendar calendar) {
        // Unlike updateCalendar, this neither formats text nor touches the Today item.
        this.calendar = calendar != null ? calendar : Calendar.getInstance();

        Object tag = this.tag;
        HomeActivity activity = (HomeActivity) ((HomeNavigator) tag);
        activity.currentCalendar = this.calendar;
        CalendarPagerAdapter calendarAdapter = activity.calendarAdapter;
        // On the first call, two offscreen pages are kept and the page listener is added. Every
        // call rebuilds the adapter's window of days around the calendar.
        if (calendarAdapter == null) {
            activity.calendarAdapter = new CalendarPagerAdapter(activity.getSupportFragmentManager());
            ViewDataBinding binding = activity.binding;
            ((HomeBinding) binding).viewPager.setOffscreenPageLimit(2);
            ViewDataBinding binding_ = activity.binding;
            ((HomeBinding) binding_).viewPager.setAdapter(activity.calendarAdapter);
            ViewDataBinding binding__ = activity.binding;
            ViewPager viewPager = ((HomeBinding) binding__).viewPager;
            viewPager.addOnPageChangeListener(new HomeCalendarListener(activity));
        }
        // setCalendar runs on every call, so the adapter's days are refreshed before the matching
        // page is searched.
        activity.calendarAdapter.setCalendar(this.calendar);

        HomeBinding homeBinding = (HomeBinding) activity.binding;
        CalendarPagerAdapter adapter = activity.calendarAdapter;

        // Position of the page showing the given day, or -1 if there is none
        int i = 0;
        while (true) {
            ArrayList calendars = adapter.calendars;
            if (i >= calendars.size()) {
                i = -1;
                break;
            }
            // Time of day is ignored in the match, as in updateCalendar.
            if (this.calendar.get(Calendar.YEAR) == ((Calendar) calendars.get(i)).get(Calendar.YEAR) &&
                    this.calendar.get(Calendar.MONTH) == ((Calendar) calendars.get(i)).get(Calendar.MONTH) &&
                    this.calendar.get(Calendar.DAY_OF_MONTH) == ((Calendar) calendars.get(i)).get(Calendar.DAY_OF_MONTH)) {
                break;
            }
            i++;
        }
        homeBinding.viewPager.setCurrentItem(i);
    }

    /** Computes the shown year's almanac into the loader's year cache off the main thread. */
    public final void loadCalendarData() {
        // Callback 0 runs synchronously before the load starts; 1 receives the result and 2 any
        // error, both on the main thread.
        new ModelBookmarkCallback(this, 0).invoke(null);
        // The clone keeps the background task's day fixed even if this.calendar is mutated on the
        // main thread meanwhile; Schedulers.single runs the loads one at a time in call order, and
        // the subscription joins disposables.
        disposables.add(Single.fromCallable(new CalendarDataLoader((LanguageRepository) dataManager, (Calendar) calendar.clone(), 1))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> new ModelBookmarkCallback(this, 1).invoke(result),
                        error -> new ModelBookmarkCallback(this, 2).invoke(error)));
    }
}
