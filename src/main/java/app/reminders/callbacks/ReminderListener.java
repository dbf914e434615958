package app.reminders.callbacks;

import androidx.databinding.Observable;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

/** Watches the reminder form's leap-month switch and shows the chosen lunar date again. */
public final class ReminderListener extends Observable.OnPropertyChangedCallback {
    public final ReminderViewModel viewModel;

    public ReminderListener(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        viewModel.updateLunarDate();
    }
}
