package com.velrobex.chineselunarcalendar.ui.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.FragmentYunoLunarDisplayBinding;
import app.details.binding.DetailsBindingBase;
import app.text.LocaleHolder;
import app.ui.lunardisplay.YunoLunarDisplayFragment;

import com.velrobex.chineselunarcalendar.AppStart;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.details.DetailsDialogFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The day page's details sheets, opened by tapping the page of 2024-02-10 (year 甲辰, stem-branch 40). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the page out as drawn, so a view a user can't see has no size
public class DaySheetsTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }

    private YunoLunarDisplayFragment page;
    private DetailsBindingBase content;

    @Before
    public void openTheDay() throws Exception {
        AppStart.startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("date", "20240210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The page's almanac is computed off the main thread, so the main looper is run until it shows.
        for (int i = 0; i < 100 && (content == null || !"10".contentEquals(content.titleText.getText())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof YunoLunarDisplayFragment && "2024_02_10".equals(f.requireArguments().getString("DATE"))) {
                    page = (YunoLunarDisplayFragment) f;
                    content = page.binding == null ? null : ((FragmentYunoLunarDisplayBinding) page.binding).contentBinding;
                }
            }
            Thread.sleep(50);
        }
    }

    /** Taps the view and returns the title the sheet it opens shows, then the sheet's rows (as handed to it). */
    private String tapAndReadSheet(View view) {
        // A user can tap only what shows.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DetailsDialogFragment sheet = (DetailsDialogFragment) page.getChildFragmentManager().findFragmentByTag("details");
        String texts = ((TextView) sheet.requireView().findViewById(R.id.title_text)).getText() + "\n"
                + sheet.requireArguments().getString("items");
        sheet.dismissNow();
        return texts;
    }

    @Test
    public void infoIconOpensTheDayDetailsWithTheYearsNayin() {
        String sheet = tapAndReadSheet(content.infoIcon);
        assertTrue(sheet, sheet.startsWith("五行 干支 星宿 建除\n"));
        // The year's stem-branch row of the 納音 table.
        assertTrue(sheet, sheet.contains("覆灯火"));
    }

    @Test
    public void clashAndSolarTermTextsOpenTheirSheets() {
        assertTrue(tapAndReadSheet(find(content.getRoot(), content.viewModel.clashText.get())).startsWith("冲煞 Clash and evil spirit\n"));
        assertTrue(tapAndReadSheet(find(content.getRoot(), content.viewModel.solarTermLine.get())).startsWith("节气 Solar term\n"));
    }

    @Test
    public void anotherLanguagesUserSeesTheSolarTermInChinese() throws Exception {
        Locale given = LocaleHolder.currentLocale;
        LocaleHolder.currentLocale = Locale.FRENCH; // not bilingual: the sheets show Chinese alone
        try {
            content = null;
            openTheDay();
            String sheet = tapAndReadSheet(find(content.getRoot(), content.viewModel.solarTermLine.get()));
            assertTrue(sheet, sheet.startsWith("节气\n") && !sheet.contains("null"));
        } finally {
            LocaleHolder.currentLocale = given;
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
