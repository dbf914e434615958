/*
 * Drives HomeActivity under Robolectric along the paths a user takes, on a screen opened by a date
 * extra. It checks the day the pager shows, the titles, the Today item's visibility, the bookmark
 * icon's dialog and the screens the menu starts. Each test starts from openOnADay, which opens
 * Home on 10 February 2024; open can replace that screen within a test. idle and settle run the
 * main looper, and settle also sleeps so worker threads can post their results. After a result
 * comes back, awaitBookmarkReload watches the EventBus for a page's ShowBookmarkIconEvent before
 * the icon is read.
 */
package com.velrobex.chineselunarcalendar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.almanac.loader.LanguageRepository;
import app.evvivia.DatabaseHolder;
import com.velrobex.chineselunarcalendar.eventbus.ShowBookmarkIconEvent;
import common.SaveBookmarkCallable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.TimeZone;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import tasks.DatabaseTask;
import androidx.appcompat.app.AlertDialog;
import dialogs.DatePickerDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.ui.lunardisplay.YunoLunarDisplayFragment;
import com.velrobex.chineselunarcalendar.AppStart;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** Home's jobs, each through HomeActivity as the user reaches it: day paging, Today, go to date, a new date intent, the bookmark icon, the menus, results (Back: HomeInterstitialTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The screen under test, replaced by each call to open, so helpers always read the latest one.
     */
    private HomeActivity home;
    /**
     * Kept so open can end the previous screen and a test can deliver a second intent to the
     * running one.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void openOnADay() throws Exception {
        // Called before the first open, so the screen is built after the app's providers have
        // started.
        AppStart.startProviders();
        open("20240210");
    }

    private void open(String date) {
        // Within one test the previous screen is ended before the next is built. Screens built by
        // earlier test instances are not ended here.
        if (controller != null) controller.pause().stop().destroy();
        // setup runs create, start, resume and visible, so the toolbar menu and the pager exist
        // when this returns.
        controller = Robolectric.buildActivity(HomeActivity.class, dateIntent(date)).setup();
        home = controller.get();
        idle();
    }

    private static Intent dateIntent(String date) {
        // The date extra is a yyyyMMdd key like the ones key produces; 20240210 opens 10 February
        // 2024.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("date", date);
    }

    /** Lets the pages' background reads (almanac, bookmark lookups) finish and their results reach the main thread. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idle with a 30 ms sleep give worker threads about 600 ms of real time.
        // A read that takes longer leaves the screen unsettled.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(30);
        }
    }

    private MenuItem menuItem(int id) {
        // Items are looked up on the toolbar's own menu, so their visibility is what the activity
        // set there.
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Taps the toolbar's bookmark icon as a user does: true when it offers to delete the day's bookmark, false to add one. */
    private boolean bookmarkIconSaysBookmarked() throws InterruptedException {
        // Settling first lets the page's bookmark lookup set the icon before it is tapped.
        settle();
        MenuItem icon = menuItem(R.id.action_bookmark_toggle_main_activity);
        assertTrue(icon.isVisible());
        home.onOptionsItemSelected(icon);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog holds a diary text view and the delete dialog does not, so its absence
        // means the day is bookmarked.
        boolean bookmarked = dialog.findViewById(R.id.diary_text_view) == null;
        // Dismissed without a choice, so the stored bookmark stays as it was.
        dialog.dismiss();
        return bookmarked;
    }

    /** Counts the bookmark states one page reports: its events carry the page's own calendar. */
    public static class BookmarkReports {
        /**
         * Compared by identity, not by date. Only events that carry this very Calendar instance,
         * the one the page holds, are counted.
         */
        private final Calendar pageDay;
        /**
         * awaitBookmarkReload only checks whether this is still zero.
         */
        private int count;

        BookmarkReports(Calendar pageDay) {
            this.pageDay = pageDay;
        }

        @Subscribe
        public void onEvent(ShowBookmarkIconEvent event) {
            // Reference equality tells this screen's page apart from other screens' pages showing
            // the same date, whose Calendars are distinct objects. A null pageDay matches only
            // events whose calendar is null.
            if (event.getCalendar() == pageDay) count++;
        }
    }

    private static String key(Calendar day) {
        // Locale.US keeps the digits ASCII in any default locale, and the default time zone
        // decides the day; 10 Feb 2024 gives 20240210.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    /**
     * Waits (10 s at most) for this screen's page of the day to report its bookmark state again: a result reloads it
     * after a 500 ms timer. Pages of earlier tests' screens, still started, report that day too.
     */
    private void awaitBookmarkReload(Calendar day) throws InterruptedException {
        // Stays null if no fragment shows the day. The wait then runs all 300 rounds unless an
        // event with a null calendar arrives.
        Calendar pageDay = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only YunoLunarDisplayFragment pages give a day, read as the selectedDate of the
            // model from createViewModel.
            Calendar shown = f instanceof YunoLunarDisplayFragment ? ((YunoLunarDisplayFragment) f).createViewModel().selectedDate : null;
            // Dates are matched by key because the page's Calendar is a different object from day.
            // If several pages match, the last one found wins.
            if (shown != null && key(shown).equals(key(day))) pageDay = shown;
        }
        BookmarkReports reports = new BookmarkReports(pageDay);
        // Registered before the wait so an event posted during the loop is counted; an event
        // posted before this line is not.
        EventBus.getDefault().register(reports);
        try {
            // 300 rounds of 30 ms make about 9 s of sleep, within the 10 s bound. The loop ends at
            // the first report.
            for (int i = 0; i < 300 && reports.count == 0; i++) {
                idle();
                Thread.sleep(30);
            }
        } finally {
            // Unregistering in finally keeps a stale subscriber off the process-wide default bus,
            // even when the wait throws.
            EventBus.getDefault().unregister(reports);
        }
    }

    @After
    public void finishPages() throws Exception {
        // Main-thread work still pending runs before AppStart.finishStoreWrites is called.
        idle();
        AppStart.finishStoreWrites();
    }

    private static void idle() {
        // Runs main-looper tasks due within one second of shadow time and advances the clock, so
        // one call covers the 500 ms reload timer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String shownDay() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The shown day is the adapter's calendar at the pager's current position, as a key.
        return key(home.calendarAdapter.calendars.get(pager.getCurrentItem()));
    }

    @Test
    public void previousAndNextDayMoveThePager() {
        // Per the asserts, the title steps back a day and the subtitle steps forward: one back
        // from 10 Feb gives 9 Feb, then two forward give 11 Feb.
        home.findViewById(R.id.title_text).performClick();
        idle();
        assertEquals("20240209", shownDay());
        home.findViewById(R.id.subtitle_text).performClick();
        home.findViewById(R.id.subtitle_text).performClick();
        idle();
        assertEquals("20240211", shownDay());
    }

    @Test
    public void swipingToAPageMakesItsDayTheCurrentOne() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // A smooth scroll one page ahead must update currentCalendar and the action bar title, not
        // only the pager position.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        idle();
        assertEquals("20240211", key(home.currentCalendar));
        assertEquals("Feb 11, 2024", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void todayMenuItemShowsOnAnotherDayAndGoesBackToToday() {
        MenuItem today = menuItem(R.id.action_today_main_activity);
        assertTrue(today.isVisible()); // opened on 2024-02-10 by the date extra
        home.onOptionsItemSelected(today);
        idle();
        // Compared with the run's current date, so the Today item must land on the real day, not
        // on a fixed one.
        assertEquals(key(Calendar.getInstance()), shownDay());
        // The same MenuItem object is read again; once the activity hides it on the toolbar menu,
        // it reports invisible.
        assertFalse(today.isVisible());
    }

    @Test
    public void aSecondDateIntentMovesThePagerAndTheTitle() {
        // newIntent delivers the intent to the running screen without building another, so that
        // screen must move its own pager and title.
        controller.newIntent(dateIntent("20300101"));
        idle();
        assertEquals("20300101", shownDay());
        assertEquals("Jan 1, 2030", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void goToDateFromTheMenuOrTheDateBarMovesThePager() {
        TextView dateBar = home.findViewById(R.id.date_text);
        assertEquals("Feb 10, 2024", dateBar.getText().toString());
        // A positive width shows the date bar was laid out and can be seen.
        assertTrue(dateBar.getWidth() > 0);
        // The two rounds reach the picker by its two routes: 2030 through the menu item and 2031
        // through a tap on the date bar.
        for (int year = 2030; year <= 2031; year++) {
            if (year == 2030) home.onOptionsItemSelected(new RoboMenuItem(R.id.action_go_to_date));
            else dateBar.performClick();
            idle();
            // Both routes must show the picker under the tag dialog_glc.
            DatePickerDialogFragment dialog = (DatePickerDialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_glc");
            Calendar day = Calendar.getInstance();
            day.set(year, Calendar.JANUARY, 1);
            // showDate sets the picker's wheels to 1 January of the round's year before OK is
            // pressed.
            dialog.showDate(day);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(year + "0101", shownDay());
        }
        // After the last round the bar shows the 2031 day, so it follows picks and not only the
        // date the screen opened on.
        assertEquals("Jan 1, 2031", dateBar.getText().toString());
    }

    @Test
    public void aBookmarkedDayShowsOnTheIconWestAndEastOfChina() throws Exception {
        // The default time zone is shared by the whole JVM, so it is restored in finally to keep
        // later tests on the original.
        TimeZone zone = TimeZone.getDefault();
        try {
            for (String id : new String[] {"UTC", "Asia/Shanghai"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                // Each zone uses its own day, so the Shanghai round cannot find the bookmark the
                // UTC round saved.
                String date = id.equals("UTC") ? "20240210" : "20240212";
                open(date);
                settle();
                // With no bookmark yet, the icon opens the add dialog, and its positive button is
                // pressed next.
                home.onOptionsItemSelected(menuItem(R.id.action_bookmark_toggle_main_activity));
                idle();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                open(date); // the day opened again reads its stored bookmark
                // The zone id is the failure message, naming the zone whose lookup missed.
                assertTrue(id, bookmarkIconSaysBookmarked());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theIconFollowsBookmarksChangedInBookmarksOrSettings() throws Exception {
        // Reaches the database through the activity's data manager, which must be a
        // LanguageRepository for this cast.
        DatabaseHolder holder = ((LanguageRepository) home.getViewModel().dataManager).roomDbHelper;
        // The very Calendar the current page shows, so the bookmark is saved for exactly that day.
        Calendar day = home.calendarAdapter.calendars.get(((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        // blockingAwait on the io scheduler finishes the write before the result is delivered, so
        // the reload must see it.
        Completable.fromCallable(new SaveBookmarkCallable(holder, day, "Lantern")).subscribeOn(Schedulers.io()).blockingAwait();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)); // a restore adds the bookmark
        // receiveResult hands the started Settings intent back with RESULT_OK, as a user returning
        // would; Home then reloads the page's bookmark after its timer.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        awaitBookmarkReload(day);
        assertTrue(bookmarkIconSaysBookmarked());
        // This DatabaseTask runs to completion on the io scheduler before Bookmarks is opened, so
        // the reload below reads the store after it.
        Completable.fromAction(new DatabaseTask(holder, 5, day)).subscribeOn(Schedulers.io()).blockingAwait();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks)); // the user deletes it there
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        awaitBookmarkReload(day);
        assertFalse(bookmarkIconSaysBookmarked());
    }

    @Test
    public void menusStartTheirScreens() {
        // The two arrays are paired by index: each menu item must start the screen at the same
        // position.
        int[] items = {R.id.action_bookmarks, R.id.action_settings, R.id.action_reminders, R.id.action_yi_ji_search};
        Class<?>[] screens = {BookmarkActivity.class, SettingsActivity.class, ReminderActivity.class, YiJiSearchActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.onOptionsItemSelected(new RoboMenuItem(items[i]));
            // getNextStartedActivity takes each intent off the queue, so every round checks the
            // intent started by its own item.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aDateKeyFromBookmarksMovesThePagerThere() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        Intent started = shadowOf(home).getNextStartedActivity();
        // A dateKey extra in the result, here 31 Dec 2099, must move the pager to that day.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("dateKey", "20991231"));
        idle();
        assertEquals("20991231", shownDay());
    }
}
