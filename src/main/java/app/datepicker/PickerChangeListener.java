/*
 * Reacts to value changes on the day, month and year spinners of one DatePicker. Each change first
 * clears focus and hides the soft keyboard if one of the picker's edit fields N, M or L is active.
 * It then copies the picker's date from U into R, applies the change to R, and pushes R's year,
 * month and day back through c, followed by e and b. Day and month changes use calendar
 * arithmetic, so wrapping a spinner past its end rolls the next larger field.
 */
package app.datepicker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;

import com.tsongkha.spinnerdatepicker.DatePicker;

import java.util.Calendar;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    
    public final DatePicker datePicker;
    
    public PickerChangeListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }
    
    /** @see NumberPicker.OnValueChangeListener */
    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int unused = DatePicker.a0;
        // take care of wrapping of days and months to update greater fields
        DatePicker datePicker = this.datePicker;
        Context context = datePicker.getContext();
        // getSystemService may give null, in which case the keyboard step is skipped.
        Object imm = context.getSystemService("input_method");
        if (imm != null) {
            InputMethodManager manager = (InputMethodManager)imm;
            View v = datePicker.N;
            // Checks the year, month and day fields in that order. v ends as the first active
            // field, so only that one loses focus.
            if (manager.isActive(v)
                    || manager.isActive((v = datePicker.M))
                    || manager.isActive((v = datePicker.L)))
            {
                v.clearFocus();
                manager.hideSoftInputFromWindow(datePicker.getWindowToken(), 0);
            }
        }
        // R is reset from U on every call, so each change is applied to the picker's current date
        // and not to a previous scratch value.
        datePicker.R.setTimeInMillis(datePicker.U.getTimeInMillis());
        if (picker == datePicker.I) {
            // Wraps are detected against this month's length. In a 31-day month, 31 to 1 adds one
            // day, giving the 1st of the next month. 1 to 31 subtracts one, giving the last day of
            // the previous month. Any other move adds the difference; for example, 10 to 12 adds
            // 2.
            int maxDay = datePicker.R.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (oldValue == maxDay && newValue == 1)
                datePicker.R.add(Calendar.DAY_OF_MONTH, 1);
            else if (oldValue == 1 && newValue == maxDay)
                datePicker.R.add(Calendar.DAY_OF_MONTH, -1);
            else
                datePicker.R.add(Calendar.DAY_OF_MONTH, newValue - oldValue);
        }
        else if (picker == datePicker.J) {
            // 11 to 0 moves from December into January of the next year, and 0 to 11 moves back to
            // December of the previous year; other moves add the difference.
            if (oldValue == 11 && newValue == 0)
                datePicker.R.add(Calendar.MONTH, 1);
            else if (oldValue == 0 && newValue == 11)
                datePicker.R.add(Calendar.MONTH, -1);
            else
                datePicker.R.add(Calendar.MONTH, newValue - oldValue);
        }
        else if (picker == datePicker.K)
            datePicker.R.set(Calendar.YEAR, newValue);
        else
            throw new IllegalArgumentException();
        // now set the date to the adjusted one
        datePicker.c(datePicker.R.get(Calendar.YEAR), datePicker.R.get(Calendar.MONTH),
                datePicker.R.get(Calendar.DAY_OF_MONTH));
        datePicker.e();
        datePicker.b();
    }
}
