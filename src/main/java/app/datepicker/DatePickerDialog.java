/*
 * Dialog around a spinner-style DatePicker whose day, month and year NumberPickers are built by
 * hand and ordered by the default locale's date pattern. The constructor sets the title, an OK
 * button handled by this dialog, a Cancel button with no listener, and the content view. It then
 * calls setupPicker, which creates the picker, attaches a PickerChangeListener to each spinner and
 * stores the dialog in the picker's O field; onDateChanged keeps the title on the shown date. OK
 * reads the picker and passes the date to the BookmarkActivity view model reached through the host
 * callback. Year, month, day and titleEnabled survive instance-state save and restore.
 */
package app.datepicker;

import app.billing.DatePickerCallback;
import androidx.appcompat.app.AlertDialog;
import app.helpers.AppHelpers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tsongkha.spinnerdatepicker.DatePicker;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A simple dialog containing an [DatePicker].
 */
public final class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DateChangeListener {
    
    /**
     * LONG style in the default locale, fixed at construction; updateTitle uses it for every
     * title.
     */
    public final DateFormat dateFormat;
    
    public final DatePicker picker;
    
    /** The callback used to indicate the user is done filling in the date. */
    public final DatePickerCallback host;
    
    /**
     * Copied into the picker's W before each c/e/b sequence. It is not saved in the instance
     * state, so a restore reuses the value given to the constructor.
     */
    public boolean pickerEnabled = true;
    
    /**
     * When false, updateTitle shows a single space instead of the date. Unlike pickerEnabled, it
     * is saved and restored.
     */
    public boolean titleEnabled = true;
    
    /**
     * @param host the callback to use when the dialog has been closed by clicking on the button
     */
    public DatePickerDialog(
            Context context,
            int lunar, DatePickerCallback host, GregorianCalendar initialDate, GregorianCalendar minDate,
            GregorianCalendar maxDate, boolean pickerEnabled, boolean titleEnabled)
    {
        super(context, 0);
        this.host = host;
        this.dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        this.pickerEnabled = pickerEnabled;
        this.titleEnabled = titleEnabled;
        // Runs before the picker exists. It only needs titleEnabled and dateFormat, so both must
        // be assigned above this call.
        updateTitle(initialDate);
        CharSequence positiveText = context.getText(android.R.string.ok);
        // -1 and -2 are the positive and negative button ids. Only OK routes to onClick; Cancel
        // has a null listener and just closes the dialog.
        setButton(-1, positiveText, this);
        CharSequence negativeText = context.getText(android.R.string.cancel);
        setButton(-2, negativeText, (DialogInterface.OnClickListener) null);
        Object localeObj = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater loader = (LayoutInflater)localeObj;
        // dialog content layout
        View view = loader.inflate(2131492906, null);
        setView(view);
        // The inflated root is cast to ViewGroup because setupPicker adds the picker into it, so
        // that layout's root must be a ViewGroup.
        picker = setupPicker((ViewGroup)view, lunar, minDate, maxDate, initialDate);
    }
    
    /** @see AlertDialogBase#onRestoreInstanceState(Bundle) */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys match those written in onSaveInstanceState. Month is zero-based, as in
        // Calendar.MONTH.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        titleEnabled = savedInstanceState.getBoolean("title_enabled");
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);
        updateTitle(date);
        DatePicker picker = this.picker;
        // The restored date goes through the same W, c, e, O, b sequence that setupPicker ends
        // with.
        picker.W = pickerEnabled;
        picker.c(year, month, day);
        picker.e();
        picker.O = this;
        picker.b();
    }
    
    /** @see AlertDialogBase#onSaveInstanceState() */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        DatePicker picker = this.picker;
        state.putInt("year", picker.getYear());
        state.putInt("month", picker.getMonth());
        state.putInt("day", picker.getDayOfMonth());
        state.putBoolean("title_enabled", titleEnabled);
        return state;
    }
    
    private DatePicker setupPicker(ViewGroup dialog, int lunar, GregorianCalendar minDate, GregorianCalendar maxDate,
            GregorianCalendar initialDate)
    {
        Context context = dialog.getContext();
        // The picker is built in code. Its inner layout is inflated into it through a
        // ContextThemeWrapper that uses the int lunar as its theme resource.
        final DatePicker picker = new DatePicker(context);
        SimpleDateFormat simpleFormat = new SimpleDateFormat("MM/dd/yyyy");
        picker.V = true;
        picker.W = true;
        Context theme = dialog.getContext();
        picker.setCurrentLocale(Locale.getDefault());
        context = new ContextThemeWrapper(theme, lunar);
        Object serviceObj = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflater = (LayoutInflater)serviceObj;
        inflater.inflate(2131492904, picker, true);
        // The spinner container is taken from the inflated layout. It is emptied below and
        // refilled in locale order.
        LinearLayout spinners = (LinearLayout)picker.findViewById(2131296645);
        PickerChangeListener changeListener = new PickerChangeListener(picker);
        // Day and month spinners come from the same layout; the year spinner comes from a
        // different one.
        NumberPicker dayPickerView = (NumberPicker)inflater.inflate(2131493007,
                spinners, false);
        // PickerChangeListener compares the changed spinner against I, J and K to decide which
        // field moved, so these must be the exact instances that get added.
        picker.I = dayPickerView;
        dayPickerView.setId(2131296427);
        NumberPicker.Formatter zeroPadFormatter = new ZeroPaddedFormatter();
        dayPickerView.setFormatter(zeroPadFormatter);
        dayPickerView.setOnLongPressUpdateInterval(100L);
        dayPickerView.setOnValueChangedListener(changeListener);
        // L, M and N hold the spinners' edit fields. PickerChangeListener checks them to clear
        // focus and hide the keyboard.
        picker.L = AppHelpers.findEditText(dayPickerView);
        NumberPicker monthPickerView = (NumberPicker)inflater.inflate(2131493007,
                spinners, false);
        picker.J = monthPickerView;
        monthPickerView.setId(2131296589);
        monthPickerView.setMinValue(0);
        // Month values run from 0 to Q - 1 and display the labels in P, so P must have at least Q
        // entries.
        monthPickerView.setMaxValue(picker.Q - 1);
        monthPickerView.setDisplayedValues(picker.P);
        monthPickerView.setOnLongPressUpdateInterval(200L);
        monthPickerView.setOnValueChangedListener(changeListener);
        picker.M = AppHelpers.findEditText(monthPickerView);
        NumberPicker yearPickerView = (NumberPicker)inflater.inflate(2131493008,
                spinners, false);
        picker.K = yearPickerView;
        yearPickerView.setId(2131296852);
        yearPickerView.setOnLongPressUpdateInterval(100);
        yearPickerView.setOnValueChangedListener(changeListener);
        picker.N = AppHelpers.findEditText(yearPickerView);
        // U starts at the current time. PickerChangeListener copies U into R as the base for every
        // spinner change.
        picker.U.setTimeInMillis(System.currentTimeMillis());
        // Drops whatever views the layout placed in the container, so only the three spinners
        // remain, in the computed order.
        spinners.removeAllViews();
        Locale defLocale = Locale.getDefault();
        char[] order = new char[3];
        // The skeleton is reordered for the locale, so the position of each letter gives the
        // on-screen order. For example, a result of "dd. MMM yyyy" yields d, M, y.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(defLocale, "yyyyMMMdd");
        /* Compute order of elements */
        int countOrder = 0;
        boolean d = false, m = false, y = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            switch (c) {
                // A doubled quote is an escaped literal quote and is skipped as a pair. Otherwise
                // the scan jumps to the closing quote, so letters inside quoted text, such as 'de'
                // in "d 'de' MMMM", are not taken as fields. An unclosed quote throws.
                case '\'':
                    if (i < pattern.length() - 1) {
                        if (pattern.charAt(i + 1) == '\'') {
                            i++;
                            break;
                        }
                    }
                    // skip the quoted text up to the closing quote
                    i++;
                    int closing = pattern.indexOf('\'', i);
                    if (closing == -1)
                        throw new IllegalArgumentException("Bad quoting in " + pattern);
                    i = closing;
                    break;
                case 'd':
                    // Only doing the first one now.
                    if (!d) {
                        order[countOrder++] = 'd';
                        d = true;
                    }
                    break;
                // A standalone month letter counts as the month field.
                case 'L':
                    // Fall through
                case 'M':
                    // Only doing the first one
                    if (!m) {
                        order[countOrder++] = 'M';
                        m = true;
                    }
                    break;
                case 'y':
                    if (!y) {
                        order[countOrder++] = 'y';
                        y = true;
                    }
                    break;
                case 'G':
                    // the era is ignored
                    break;
                // Any other letter, for example a weekday or hour field, rejects the pattern.
                // Spaces, dots, commas and other non-letters pass as separators.
                default:
                    if (('a' <= c && c <= 'z') || 'A' <= c && c <= 'Z') {
                        final IllegalArgumentException e =
                                new IllegalArgumentException("Bad pattern character '" + c +
                                        "' in " + pattern);
                        throw e;
                    }
            }
        }
        // If the pattern lacked a field, its slot is still the zero char and the default case
        // throws with the whole array.
        for (int i = 0; i < order.length; i++)
            switch (order[i]) {
                case 'd':
                    spinners.addView(picker.I);
                    DatePicker.d(picker.I, i);
                    break;
                case 'M':
                    spinners.addView(picker.J);
                    DatePicker.d(picker.J, i);
                    break;
                case 'y':
                    spinners.addView(picker.K);
                    DatePicker.d(picker.K, i);
                    break;
                default:
                    throw new IllegalArgumentException(Arrays.toString(order));
            }
        // Only AUTO is promoted to YES, so an explicit setting on the picker is kept.
        if (picker.getImportantForAccessibility()
                == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            picker.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        dialog.addView(picker);
        // Bounds are applied before the initial date is set through c.
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        int year = initialDate.get(Calendar.YEAR);
        int month = initialDate.get(Calendar.MONTH);
        int day = initialDate.get(Calendar.DAY_OF_MONTH);
        picker.W = pickerEnabled;
        picker.c(year, month, day);
        picker.e();
        picker.O = this;
        picker.b();
        return picker;
    }
    
    /** @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int) */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no host, OK simply closes the dialog and the picked date is dropped.
        final DatePickerCallback callback = this.host;
        if (callback != null) {
            DatePicker picker = this.picker;
            // Clearing focus first commits any value still being typed into a spinner's text field
            // before the date is read.
            picker.clearFocus();
            int year = picker.getYear();
            int month = picker.getMonth();
            int day = picker.getDayOfMonth();
            Object companion = BookmarkActivity.Companion;
            // The host's activity must be a BookmarkActivity; any other type makes this cast
            // throw.
            BookmarkActivity activity = (BookmarkActivity)callback.activity;
            Calendar date = Calendar.getInstance();
            // Month is zero-based. The time of day stays at the moment getInstance was called.
            date.set(year, month, day);
            ((BookmarkViewModel) activity.getViewModel()).selectDate(date);
        }
    }
    
    /** Keeps the title on the picked date. */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.set(year, monthOfYear, dayOfMonth);
        updateTitle(date);
    }

    public final void updateTitle(Calendar date) {
        // With titleEnabled false the title becomes a single space rather than the date; the
        // argument is ignored.
        if (titleEnabled) {
            Date time = date.getTime();
            String formatted = dateFormat.format(time);
            setTitle(formatted);
        } else
            setTitle(" ");
    }
}
