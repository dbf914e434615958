package com.velrobex.chineselunarcalendar.ui.home;

import binding.BindingMapper;
import binding.ObservableString;

import deps.ViewModelDependencies;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import databinding.HomeBinding;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.R;

import homecallbacks.HomeCompanion;
import homecallbacks.HomeHost;

import pager.CalendarPagerAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * View model for the home screen. Its tag must be a HomeActivity, because updateCalendar and
 * showDate cast it to one without any check.
 */
public final class HomeViewModel extends BaseViewModel {

    public static final HomeCompanion Companion = new HomeCompanion();

    public final ObservableString dateText;
    public final ObservableString lunarDateText;
    public final ObservableBoolean isToday;
    public final ObservableString versionText;
    public Calendar calendar;
    public DateFormat dateFormat;

    public HomeViewModel(ReminderRepository dataManager, ViewModelDependencies dependencies) {
        super(dataManager, dependencies, false);
        Calendar instance = Calendar.getInstance();

        this.dateText = new ObservableString("");
        this.lunarDateText = new ObservableString("");
        this.isToday = new ObservableBoolean(false);
        this.versionText = new ObservableString("");
        this.calendar = instance;

        // The lunar line starts as the "today" text, while dateText stays empty until
        // updateCalendar runs.
        this.lunarDateText.set(getString(R.string.lunar_today));
        try {
            // The version is read from this app's own package. dataManager must be a
            // LanguageRepository here or the cast throws. If the lookup fails, the error is only
            // logged and versionText stays empty.
            PackageInfo packageInfo = ((LanguageRepository) dataManager).context.getPackageManager().getPackageInfo(((LanguageRepository) dataManager).context.getPackageName(), 0);
            this.versionText.set("v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null argument means now. The toolbar title and dateText get the same medium-style string,
     * and the activity receives the stored calendar.
     */
    public final void updateCalendar(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        this.calendar = calendar;
        Date time = calendar.getTime();
        // The format is built once and cached, so the locale is read only on the first call. Later
        // language changes do not reach it.
        if (this.dateFormat == null) {
            this.dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, (ReminderRepository) dataManager != null ? ((LanguageRepository) (ReminderRepository) dataManager).getLocale() : null);
        }
        DateFormat dateFormat = this.dateFormat;

        String dateStr = dateFormat.format(time);

        this.dateText.set(dateStr);
        Object tag = this.tag;
        Calendar cal = this.calendar;
        HomeActivity activity = (HomeActivity) ((HomeHost) tag);
        ActionBar toolbar = activity.getSupportActionBar();
        toolbar.q0(dateStr);

        activity.currentCalendar = cal;

        Calendar today = Calendar.getInstance();
        // Only year, month and day are compared, so the time of day is ignored. For example, 23:59
        // today still counts as today.
        if (this.calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && this.calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && this.calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
            Object tag1 = this.tag;
            MenuItem todayItem = ((HomeActivity) ((HomeHost) tag1)).todayMenuItem;
            // Showing or hiding the item is skipped while todayMenuItem is null.
            if (todayItem != null) {
                todayItem.setVisible(false);
            }
        } else {
            Object tag2 = this.tag;
            MenuItem todayItem = ((HomeActivity) ((HomeHost) tag2)).todayMenuItem;
            if (todayItem != null) {
                todayItem.setVisible(true);
            }
        }
    }

    /**
     * Moves the pager to the page for the given day. The adapter is created and wired on the first
     * call only.
     */
    public final void showDate(Calendar calendar) {
        this.calendar = calendar != null ? calendar : Calendar.getInstance();

        Object tag = this.tag;
        HomeActivity activity = (HomeActivity) ((HomeHost) tag);
        activity.currentCalendar = calendar;
        CalendarPagerAdapter calendarAdapter = activity.calendarAdapter;
        // On the first call, two offscreen pages are kept and activity.backPressCallback is added
        // to viewPager.C0, which is created if missing. Later calls only pass the calendar to the
        // existing adapter.
        if (calendarAdapter == null) {
            activity.calendarAdapter = new CalendarPagerAdapter(activity.getSupportFragmentManager());
            BindingMapper binding = activity.binding;
            ((HomeBinding) binding).viewPager.setOffscreenPageLimit(2);
            BindingMapper binding_ = activity.binding;
            ((HomeBinding) binding_).viewPager.setAdapter(activity.calendarAdapter);
            BindingMapper binding__ = activity.binding;
            ViewPager viewPager = ((HomeBinding) binding__).viewPager;
            if (viewPager.C0 == null) {
                viewPager.C0 = new ArrayList();
            }
            viewPager.C0.add(activity.backPressCallback);
        } else {
            calendarAdapter.setCalendar(calendar);
        }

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
            // Pages match on year, month and day only, and the first match wins.
            if (calendar.get(Calendar.YEAR) == ((Calendar) calendars.get(i)).get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == ((Calendar) calendars.get(i)).get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == ((Calendar) calendars.get(i)).get(Calendar.DAY_OF_MONTH)) {
                break;
            }
            i++;
        }
        homeBinding.viewPager.setCurrentItem(i);
    }
}
