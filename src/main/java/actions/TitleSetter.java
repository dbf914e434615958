package actions;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 26: opens the add-reminder form at the lunar date of a bookmark ({year, month (negative for
 * the leap month), day}, from ReminderDateProvider) with the bookmark's note as the title.
 */
public final class TitleSetter implements Function1<Object, Unit> {
    public final ReminderViewModel viewModel;
    public final int kind;
    public final String title;

    public TitleSetter(ReminderViewModel viewModel, int kind, String title) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.title = title;
    }

    @Override
    public Unit invoke(Object result) {
        int[] lunar = (int[]) result;
        viewModel.lunarMonth = Math.abs(lunar[1]);
        viewModel.lunarDay = lunar[2];
        viewModel.isLeapMonth.set(lunar[1] < 0);
        viewModel.reminderText.set(title == null ? "" : title);
        viewModel.setSelectionMode(true);
        return Unit.INSTANCE;
    }
}
