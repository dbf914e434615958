/*
 * Builds a go-to-date dialog in code, with a mode switch above three number pickers. showDate
 * converts a Gregorian day into picker values for the current mode, and refreshRanges rebuilds the
 * month labels and the day range from the picked year and month. getPickedDate turns the picker
 * values back into a Gregorian day; in lunar mode it does this by scanning forward day by day.
 * Changing mode reads the date in the old mode first and then shows it again in the new one. OK
 * passes the result to callback when a callback is set.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import almanac.lunar.LunarCalendarUtil;
import almanac.lunar.LunarMonthUtil;

import com.velrobex.chineselunarcalendar.R;

import datepicker.DateSelectedListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Go-to-date dialog: year, month and day pickers over 1901-2099, either Gregorian or lunar (leap
 * months shown as negative month numbers by the lunar tables, here labelled with a leading "*").
 * OK hands the Gregorian day to the callback.
 */
public final class DatePickerDialogFragment extends DialogFragment {
    public static final int MIN_YEAR = 1901;
    public static final int MAX_YEAR = 2099;

    public Locale locale = Locale.getDefault();
    public Calendar calendar = Calendar.getInstance();
    public DateSelectedListener callback;

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public boolean lunar;
    /** Lunar month numbers of the shown lunar year, in order (negative = leap month). */
    private int[] lunarMonths = new int[0];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup modes = new RadioGroup(requireContext());
        modes.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton gregorian = new RadioButton(requireContext());
        gregorian.setText(R.string.date_picker_gregorian);
        // These ids are the checkedId values that the mode listener compares, where 2 means lunar.
        gregorian.setId(1);
        RadioButton lunarButton = new RadioButton(requireContext());
        lunarButton.setText(R.string.date_picker_lunar);
        lunarButton.setId(2);
        modes.addView(gregorian);
        modes.addView(lunarButton);
        root.addView(modes);
        LinearLayout pickers = new LinearLayout(requireContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        dayPicker = new NumberPicker(requireContext());
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        pickers.addView(dayPicker);
        root.addView(pickers);
        // A year change rebuilds the month list and the day range; a month change only recomputes
        // how many days the month has.
        NumberPicker.OnValueChangeListener refresh = (picker, oldValue, newValue) -> refreshRanges(picker == yearPicker);
        yearPicker.setOnValueChangedListener(refresh);
        monthPicker.setOnValueChangedListener(refresh);
        // The mode is checked before its listener is attached, so this first check does not
        // trigger a conversion from the pickers, which are still empty.
        modes.check(1);
        showDate(calendar);
        modes.setOnCheckedChangeListener((group, checkedId) -> {
            // The date has to be read before lunar flips, because getPickedDate reads the pickers
            // according to the current mode.
            Calendar shown = getPickedDate();
            lunar = checkedId == 2;
            showDate(shown);
        });
        return new AlertDialog.Builder(requireContext())
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onDateSelected(getPickedDate());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Sets the pickers to the given Gregorian day in the current mode. */
    public void showDate(Calendar date) {
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        if (lunar) {
            // Returns lunar year, month (negative for a leap month) and day, in that order.
            int[] lunarDate = LunarCalendarUtil.getLunarDate(date);
            yearPicker.setValue(lunarDate[0]);
            // The month list depends on the year, so it is rebuilt only after the year is set.
            refreshRanges(true);
            for (int i = 0; i < lunarMonths.length; i++) {
                if (lunarMonths[i] == lunarDate[1]) {
                    // Picker values start at 1, so index i becomes i + 1; if no entry matches, the
                    // month keeps its previous value.
                    monthPicker.setValue(i + 1);
                }
            }
            // The day range depends on the chosen month, so it is set before the day.
            refreshRanges(false);
            dayPicker.setValue(lunarDate[2]);
        } else {
            yearPicker.setValue(date.get(Calendar.YEAR));
            refreshRanges(true);
            monthPicker.setValue(date.get(Calendar.MONTH) + 1);
            refreshRanges(false);
            dayPicker.setValue(date.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void refreshRanges(boolean yearChanged) {
        int year = yearPicker.getValue();
        if (yearChanged) {
            String[] names;
            if (lunar) {
                int leap = LunarMonthUtil.getLeapMonth(year);
                // If the year has a leap month, it gets one more entry. For example, leap = 4
                // gives [1, 2, 3, 4, -4, 5, …, 12] with labels "1", "2", "3", "4", "*4", "5", and
                // so on.
                lunarMonths = new int[leap > 0 ? 13 : 12];
                names = new String[lunarMonths.length];
                int i = 0;
                for (int month = 1; month <= 12; month++) {
                    lunarMonths[i] = month;
                    names[i++] = String.valueOf(month);
                    if (month == leap) {
                        lunarMonths[i] = -month;
                        names[i++] = "*" + month;
                    }
                }
            } else {
                // This array has a thirteenth slot for calendars with thirteen months, so only the
                // first twelve entries are copied.
                String[] months = new DateFormatSymbols(locale).getShortMonths();
                names = new String[12];
                System.arraycopy(months, 0, names, 0, 12);
            }
            // Clearing the old labels first stops the picker from checking a 12-name array against
            // a 13-value range, or the other way round, while the range changes.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(names.length);
            monthPicker.setDisplayedValues(names);
        }
        int days;
        if (lunar) {
            // The value returned here is used as the number of days in that lunar month of the
            // picked year.
            days = LunarMonthUtil.getMonthValue(year, lunarMonths[monthPicker.getValue() - 1]);
        } else {
            Calendar first = Calendar.getInstance();
            // clear drops the current time fields, so only the year, month and day 1 count. For
            // example, February 2024 gives 29.
            first.clear();
            first.set(year, monthPicker.getValue() - 1, 1);
            days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(days);
    }

    /** The Gregorian day the pickers show, kept inside 1901-2099. */
    public Calendar getPickedDate() {
        Calendar result = Calendar.getInstance();
        int year = yearPicker.getValue();
        if (!lunar) {
            // The day picker's maximum is the actual length of the month, so the day never
            // overflows into the next month.
            result.set(year, monthPicker.getValue() - 1, dayPicker.getValue());
            return result;
        }
        int month = lunarMonths[monthPicker.getValue() - 1];
        int day = dayPicker.getValue();
        // Lunar new year falls between 21 January and 20 February, so the day lies within about
        // 13 lunar months after 1 January of the same Gregorian year.
        result.set(year, Calendar.JANUARY, 1);
        // The loop condition stops the scan at the end of 2099.
        while (result.get(Calendar.YEAR) <= MAX_YEAR) {
            int[] lunarDate = LunarCalendarUtil.getLunarDate(result);
            // Once the lunar year passes the picked year, no later day can match, so the scan
            // stops.
            if (lunarDate[0] > year) {
                break;
            }
            if (lunarDate[0] == year && lunarDate[1] == month && lunarDate[2] == day) {
                return result;
            }
            result.add(Calendar.DAY_OF_MONTH, 1);
        }
        // When no day matches, the result is 31 December 2099.
        result.set(MAX_YEAR, Calendar.DECEMBER, 31);
        return result;
    }
}
