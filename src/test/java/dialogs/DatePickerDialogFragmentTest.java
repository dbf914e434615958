/*
 * Shows DatePickerDialogFragment in a bare AppCompatActivity with the app's theme and checks that
 * a lunar pick comes back as the right Gregorian day. show sets the dialog's starting calendar and
 * a callback that stores the picked date. Each test then switches the picker to lunar, sets its
 * wheels from the shown date and presses OK.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velrobex.chineselunarcalendar.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Go to date: the picker dialog hands back the Gregorian day of a Gregorian or lunar pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogFragmentTest {
    /**
     * A one-slot array lets the callback lambda write the result, which a captured local variable
     * cannot take.
     */
    private final Calendar[] picked = new Calendar[1];

    private DatePickerDialogFragment show(int year, int month, int day) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup creates it, so the AppCompat dialog
        // inflates under AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        Calendar start = Calendar.getInstance();
        start.set(year, month, day);
        dialog.calendar = start;
        dialog.callback = date -> picked[0] = date;
        dialog.show(activity.getSupportFragmentManager(), "dialog_glc");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private String ymd(Calendar c) {
        // Months are 1-based and unpadded here, so 10 February 2024 gives 2024-2-10.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void lunarNewYearPickGivesItsGregorianDay() {
        DatePickerDialogFragment dialog = show(2024, Calendar.MARCH, 5);
        Calendar shown = dialog.getPickedDate();
        dialog.lunar = true;
        // With lunar set, showDate moves the wheels to the lunar fields of the shown day.
        dialog.showDate(shown);
        // 2024-03-05 is lunar 2024, month 1, day 25
        assertEquals(25, dialog.dayPicker.getValue());
        // Day 1 of lunar month 1 is lunar New Year, which must come back as 2024-02-10.
        dialog.dayPicker.setValue(1);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024-2-10", ymd(picked[0]));
    }

    @Test
    public void lateTwelfthLunarMonthPickGivesItsGregorianDay() {
        // Lunar 2017 ends on 2018-02-15, more than 400 days after 1 January 2017
        DatePickerDialogFragment dialog = show(2018, Calendar.FEBRUARY, 15);
        Calendar shown = dialog.getPickedDate();
        dialog.lunar = true;
        // Pressing OK without moving the wheels must hand back the same day, 2018-02-15.
        dialog.showDate(shown);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2018-2-15", ymd(picked[0]));
    }
}
