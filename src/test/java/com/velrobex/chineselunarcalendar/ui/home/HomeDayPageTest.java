package com.velrobex.chineselunarcalendar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.databinding.FragmentYunoLunarDisplayBinding;
import app.ui.lunardisplay.YunoLunarDisplayFragment;

import com.velrobex.chineselunarcalendar.AppStart;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Home: a "date" extra opens that day, and its day page shows the day once computed. */
@RunWith(RobolectricTestRunner.class)
public class HomeDayPageTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }

    @Test
    public void dateExtraOpensThatDayAndItsPageShowsIt() throws Exception {
        AppStart.startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("date", "20240210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        YunoLunarDisplayFragment page = null;
        // The page's almanac is computed off the main thread, so the main looper is run until it shows.
        for (int i = 0; i < 100 && (page == null || !"10".contentEquals(dayNumber(page))); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            page = page("2024_02_10", home);
            Thread.sleep(50);
        }
        assertEquals(2024, home.currentCalendar.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, home.currentCalendar.get(Calendar.MONTH));
        assertEquals(10, home.currentCalendar.get(Calendar.DAY_OF_MONTH));
        assertNotNull(page);
        assertEquals("10", dayNumber(page).toString());
        // The pages beside it finish their work too (each sets up its zoom 200 ms after its day shows).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static YunoLunarDisplayFragment page(String date, HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YunoLunarDisplayFragment && date.equals(f.requireArguments().getString("DATE"))) {
                return (YunoLunarDisplayFragment) f;
            }
        }
        return null;
    }

    private static CharSequence dayNumber(YunoLunarDisplayFragment page) {
        return page.binding == null ? "" : ((FragmentYunoLunarDisplayBinding) page.binding).contentBinding.titleText.getText();
    }
}
