package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.datepicker.DateChangeListener;
import app.helpers.AppHelpers;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day / month / year spinner picker of the spinner date-picker library (not served here, so
 * kept as own code). The dialog (app.datepicker.DatePickerDialog) inflates and wires the three
 * spinners into it; this class keeps the date, its bounds and the spinners' ranges. Field names
 * are the ones the dialog and its change listener use.
 */
public class DatePicker extends FrameLayout {
    /** Read (and ignored) by the spinners' change listener. */
    public static int a0;

    /** Day, month and year spinners. */
    public NumberPicker I;
    public NumberPicker J;
    public NumberPicker K;
    /** Their text fields. */
    public EditText L;
    public EditText M;
    public EditText N;
    /** Short month names, and how many months a year has. */
    public String[] P;
    public int Q;
    /** Scratch calendar of the change listener. */
    public Calendar R;
    /** Bounds. */
    public Calendar S;
    public Calendar T;
    /** The picked date. */
    public Calendar U;
    /** Told of every date change. */
    public DateChangeListener O;
    /** Whether the title and the day spinner are shown. */
    public boolean V = true;
    public boolean W = true;

    public DatePicker(Context context) {
        super(context);
        setCurrentLocale(Locale.getDefault());
    }

    public void setCurrentLocale(Locale locale) {
        R = Calendar.getInstance(locale);
        S = Calendar.getInstance(locale);
        T = Calendar.getInstance(locale);
        U = Calendar.getInstance(locale);
        Q = R.getActualMaximum(Calendar.MONTH) + 1;
        String[] names = new DateFormatSymbols(locale).getShortMonths();
        P = new String[Q];
        System.arraycopy(names, 0, P, 0, Q);
    }

    public void setMinDate(long minDate) {
        S.setTimeInMillis(minDate);
        if (U.before(S)) {
            U.setTimeInMillis(S.getTimeInMillis());
        }
    }

    public void setMaxDate(long maxDate) {
        T.setTimeInMillis(maxDate);
        if (U.after(T)) {
            U.setTimeInMillis(T.getTimeInMillis());
        }
    }

    /** Sets the date, kept within the bounds. */
    public void c(int year, int month, int dayOfMonth) {
        U.set(year, month, dayOfMonth);
        if (U.before(S)) {
            U.setTimeInMillis(S.getTimeInMillis());
        } else if (U.after(T)) {
            U.setTimeInMillis(T.getTimeInMillis());
        }
    }

    /** Brings the spinners' ranges and values in line with the date and its bounds. */
    public void e() {
        I.setVisibility(W ? VISIBLE : GONE);
        boolean minYearMonth = U.get(Calendar.YEAR) == S.get(Calendar.YEAR) && U.get(Calendar.MONTH) == S.get(Calendar.MONTH);
        boolean maxYearMonth = U.get(Calendar.YEAR) == T.get(Calendar.YEAR) && U.get(Calendar.MONTH) == T.get(Calendar.MONTH);
        // setDisplayedValues(null) before the range changes, so a shorter range never meets a
        // longer label array.
        J.setDisplayedValues(null);
        I.setMinValue(minYearMonth ? S.get(Calendar.DAY_OF_MONTH) : 1);
        I.setMaxValue(maxYearMonth ? T.get(Calendar.DAY_OF_MONTH) : U.getActualMaximum(Calendar.DAY_OF_MONTH));
        I.setWrapSelectorWheel(!minYearMonth && !maxYearMonth);
        boolean minYear = U.get(Calendar.YEAR) == S.get(Calendar.YEAR);
        boolean maxYear = U.get(Calendar.YEAR) == T.get(Calendar.YEAR);
        J.setMinValue(minYear ? S.get(Calendar.MONTH) : 0);
        J.setMaxValue(maxYear ? T.get(Calendar.MONTH) : Q - 1);
        J.setWrapSelectorWheel(!minYear && !maxYear);
        String[] shown = new String[J.getMaxValue() - J.getMinValue() + 1];
        System.arraycopy(P, J.getMinValue(), shown, 0, shown.length);
        J.setDisplayedValues(shown);
        K.setMinValue(S.get(Calendar.YEAR));
        K.setMaxValue(T.get(Calendar.YEAR));
        K.setWrapSelectorWheel(false);
        K.setValue(U.get(Calendar.YEAR));
        J.setValue(U.get(Calendar.MONTH));
        I.setValue(U.get(Calendar.DAY_OF_MONTH));
    }

    /** Tells the listener of the current date. */
    public void b() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (O != null) {
            O.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    /** The keyboard moves on to the next spinner, and is done on the last of the three. */
    public static void d(NumberPicker spinner, int spinnerIndex) {
        int imeOptions = spinnerIndex < 2 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        EditText input = AppHelpers.findEditText(spinner);
        if (input != null) {
            input.setImeOptions(imeOptions);
        }
    }

    public int getYear() {
        return U.get(Calendar.YEAR);
    }

    public int getMonth() {
        return U.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return U.get(Calendar.DAY_OF_MONTH);
    }
}
