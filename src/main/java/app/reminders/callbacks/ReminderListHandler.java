/*
 * Kotlin one-argument function that handles either a loaded reminder list or an error for a
 * ReminderViewModel, chosen by kind. Kinds 1 and 5 expect an ArrayList of reminders. Every other
 * kind expects a Throwable and reports it through the activity held in the view model's tag. It
 * returns Unit to fit Function1.
 */
package app.reminders.callbacks;

import kotlin.Unit;

import app.base.BaseActivity;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import java.util.ArrayList;

public final class ReminderListHandler
        extends Lambda implements Function1 {
    public final int kind;
    public final ReminderViewModel viewModel;


    @Override
    public final Object invoke(final Object obj) {
        if (this.kind != 1 && this.kind != 5) {
            Throwable throwable = (Throwable) obj;
            BaseViewModel baseViewModel = this.viewModel;
            Object navigator = baseViewModel.tag;
            // tag must be set and must be a BaseActivity; otherwise this line or the cast throws
            // instead of reporting the error.
            Intrinsics.checkNotNull(navigator);
            ((BaseActivity) navigator).handleError(throwable);
            // Kinds 0, 3 and 4 only report the error; a failed load also leaves isDataLoaded off
            // (so a recreated screen loads again) and loading off.
            if (this.kind != 0 && this.kind != 3 && this.kind != 4) {
                baseViewModel.setDataLoaded(false);
                baseViewModel.setLoading(false);
            }

        } else {
            ArrayList arrayList = (ArrayList) obj;
            Intrinsics.checkNotNullParameter(arrayList, "reminderArrayList");
            // Clearing before addAll replaces the list rather than appending to it. An empty
            // result sets isSearching true and isLoading false, while three items set false and
            // true.
            viewModel.eventSource.clear();
            viewModel.eventSource.addAll(arrayList);
            this.viewModel.setDataLoaded(true);
            this.viewModel.setLoading(false);
            this.viewModel.isSearching.set(arrayList.isEmpty());
            this.viewModel.isLoading.set(!arrayList.isEmpty());
        }
        return Unit.INSTANCE;
    }

    public ReminderListHandler(ReminderViewModel ctrlr, int i) {
        super(1);
        this.kind=i;
        this.viewModel = ctrlr;
    }
}
