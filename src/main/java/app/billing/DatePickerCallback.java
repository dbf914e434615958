package app.billing;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

/**
 * Where a date picker's choice goes: kind 13 is the bookmark screen's solar date (DatePickerDialog
 * hands it to the activity's view model), kind 17 the reminder screen's lunar month and day
 * (LunarDatePickerDialog).
 */
public final class DatePickerCallback {
    public final int kind;
    public final Object activity;

    public DatePickerCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Kind 17: stores the picked lunar month and day and refreshes the shown date. */
    public void onLunarDateSet(int lunarMonth, int lunarDay) {
        ReminderViewModel viewModel = ((ReminderActivity) activity).getReminderViewModel();
        viewModel.lunarMonth = lunarMonth;
        viewModel.lunarDay = lunarDay;
        viewModel.updateLunarDate();
    }
}
