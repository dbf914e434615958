package com.velrobex.chineselunarcalendar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import dialogs.DatePickerDialogFragment;
import androidx.viewpager.widget.ViewPager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** Home's jobs, each through HomeActivity as the user reaches it: day paging, Today, the menus, results (Back: HomeInterstitialTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private HomeActivity home;

    @Before
    public void openOnADay() throws Exception {
        AppStart.startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("date", "20240210");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void finishPages() {
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String shownDay() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        Calendar day = home.calendarAdapter.calendars.get(pager.getCurrentItem());
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    @Test
    public void previousAndNextDayMoveThePager() {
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
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        idle();
        assertEquals("20240211", new SimpleDateFormat("yyyyMMdd", Locale.US).format(home.currentCalendar.getTime()));
        assertEquals("Feb 11, 2024", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void todayMenuItemGoesBackToToday() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_today_main_activity));
        idle();
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime()), shownDay());
    }

    @Test
    public void goToDatePickMovesThePager() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_go_to_date));
        idle();
        DatePickerDialogFragment dialog = (DatePickerDialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_glc");
        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.JANUARY, 1);
        dialog.showDate(day);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("20300101", shownDay());
    }

    @Test
    public void menusStartTheirScreens() {
        int[] items = {R.id.action_bookmarks, R.id.action_settings, R.id.action_reminders, R.id.action_yi_ji_search};
        Class<?>[] screens = {BookmarkActivity.class, SettingsActivity.class, ReminderActivity.class, YiJiSearchActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aDateKeyFromBookmarksMovesThePagerThere() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        Intent started = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("dateKey", "20991231"));
        idle();
        assertEquals("20991231", shownDay());
    }
}
