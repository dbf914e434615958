package app.handlers;

import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import app.reminders.callbacks.ReminderDialogClickListener;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 13, the reminder form's save: the lookup of the chosen lunar date came back (an Optional
 * reminder). With none stored the reminder is added; otherwise the user is asked before it is
 * replaced.
 */
public final class TaggedConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;
    public final Object payload;

    public TaggedConsumer(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        ReminderViewModel viewModel = (ReminderViewModel) target;
        String title = (String) payload;
        // month, day and the leap flag are read now.
        int month = viewModel.lunarMonth;
        int day = viewModel.lunarDay;
        boolean isLeapMonth = viewModel.isLeapMonth.get();
        if (((Optional) obj).isEmpty()) {
            viewModel.addReminder(month, day, isLeapMonth, title);
        } else {
            ReminderActivity activity = (ReminderActivity) viewModel.tag;
            activity.showConfirmDialog(activity.getString(2131821124), activity.getString(2131821123),
                    activity.getString(android.R.string.yes), activity.getString(android.R.string.no),
                    new ReminderDialogClickListener(activity, month, day, isLeapMonth, title));
        }
    }
}
