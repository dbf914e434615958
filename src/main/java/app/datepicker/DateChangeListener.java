package app.datepicker;

import com.tsongkha.spinnerdatepicker.DatePicker;

/** Told by the spinner date picker when its date changes. */
public interface DateChangeListener {
    void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
}
