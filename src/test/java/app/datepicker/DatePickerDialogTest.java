/*
 * Builds DatePickerDialog inside a themed AppCompatActivity, with bounds 1901-01-01 and
 * 2099-12-31. Each test feeds a value change straight to PickerChangeListener and reads the
 * resulting date back from the picker.
 */
package app.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.tsongkha.spinnerdatepicker.DatePicker;
import com.velrobex.chineselunarcalendar.R;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Bookmark date dialog: the spinners carry day and month wraps into the larger fields and keep 1901-2099. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    private DatePicker picker(int year, int month, int day) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the activity and dialog views inflate
        // under AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // GregorianCalendar months are 0-based: (2020, 11, 31) is 31 December 2020.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.AppTheme, null,
                new GregorianCalendar(year, month, day), new GregorianCalendar(1901, 0, 1),
                new GregorianCalendar(2099, 11, 31), true, true);
        return dialog.picker;
    }

    private String ymd(DatePicker p) {
        // The + 1 prints the month 1-based, matching the expected strings.
        return p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth();
    }

    @Test
    public void dayWrapMovesToTheNextMonthAndYear() {
        DatePicker p = picker(2020, 11, 31);
        // A change from 31 to 1 is a wrap past the month's last day, which the listener carries
        // into the month and, in December, into the year.
        new PickerChangeListener(p).onValueChange(p.I, 31, 1);
        assertEquals("2021-1-1", ymd(p));
        assertEquals(1, p.I.getValue());
        assertEquals(0, p.J.getValue());
        assertEquals(2021, p.K.getValue());
    }

    @Test
    public void datesStayWithinTheSupportedYears() {
        DatePicker p = picker(2099, 11, 31);
        // The same wrap from 2099-12-31 would pass the upper bound, so the date stays where it
        // was.
        new PickerChangeListener(p).onValueChange(p.I, 31, 1);
        assertEquals("2099-12-31", ymd(p));
    }
}
