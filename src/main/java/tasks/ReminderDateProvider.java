package tasks;

import almanac.lunar.LunarCalendarUtil;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Kind 3: the lunar date of a solar day (a bookmark the reminder is made from), as
 * {lunar year, lunar month (negative for the leap month), lunar day}.
 */
public final class ReminderDateProvider implements Callable<int[]> {
    public final ReminderViewModel viewModel;
    public final int kind;
    public final Calendar calendar;

    public ReminderDateProvider(ReminderViewModel viewModel, int kind, Calendar calendar) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.calendar = calendar;
    }

    @Override
    public int[] call() {
        return LunarCalendarUtil.getLunarDate(calendar);
    }
}
