package datepicker;

import java.util.Calendar;

/** Receives the day picked in DatePickerDialogFragment. */
public interface DateSelectedListener {
    void onDateSelected(Calendar date);
}
