/*
 * Rx Action that, when run, drives a ReminderViewModel by kind: kind 0 only reloads the reminders,
 * while any other kind also ends selection mode and returns the entry form to its blank state.
 */
package app.reminders.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import io.reactivex.rxjava3.functions.Action;

public final class ReminderDeferredAction implements Action {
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
        // Any nonzero kind takes the default branch.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(ctrlr, "this$0");
                ctrlr.loadReminders();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(ctrlr, "this$0");
                ctrlr.setSelectionMode(false);
                ctrlr.loadReminders();
                // Setting day and month back to 1 and clearing the editing flag and text resets
                // the form after the reload is requested.
                ctrlr.lunarDay = 1;
                ctrlr.lunarMonth = 1;
                ctrlr.isEditing.set(false);
                ctrlr.reminderText.set("");
                return;
            }
        }

    }
}
