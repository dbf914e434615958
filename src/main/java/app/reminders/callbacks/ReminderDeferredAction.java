package app.reminders.callbacks;

import O8.i_2;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import n8.a_2;

/**
 * Deferred step for the reminders view model; kind 0 only reloads the reminders.
 */
public final class ReminderDeferredAction implements a_2 {
    public final int kind;
    public final ReminderViewModel viewModel;

    public ReminderDeferredAction(ReminderViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        ReminderViewModel ctrlr;
        ctrlr=this.viewModel;
        switch (this.kind) {
            case 0: {
                i_2.e("this$0", ctrlr);
                ctrlr.loadReminders();
                return;
            }
            // Any other kind also leaves edit mode, resets both options to 1, hides the form and
            // clears the title input.
            default: {
                i_2.e("this$0", ctrlr);
                ctrlr.setEditMode(false);
                ctrlr.loadReminders();
                ctrlr.firstOption = 1;
                ctrlr.secondOption = 1;
                ctrlr.showForm.f(false);
                ctrlr.titleInput.g("");
                return;
            }
        }

    }
}
