/*
 * Base for the reminder layout binding: it holds the container, two icon views, a list, a settings
 * row, a text input and a toolbar, plus a view model field for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

public abstract class ReminderBinding extends ViewDataBinding {

    public ReminderViewModel viewModel;
    public final FrameLayout container;
    public final IconTextView dismissIcon;
    public final IconTextView indicatorIcon;
    public final RecyclerView recyclerView;
    public final RelativeLayout settingsRow;
    public final EditText reminderEditText;
    public final Toolbar toolbar;

    public ReminderBinding(Object obj, View view, FrameLayout container, IconTextView dismissIcon, IconTextView indicatorIcon, RecyclerView recyclerView, RelativeLayout settingsRow, EditText reminderEditText, Toolbar toolbar) {
        // Reserves ten observable field slots in the data binding base, for a subclass to register
        // observables into.
        super(obj, view, 10);
        this.container = container;
        this.dismissIcon = dismissIcon;
        this.indicatorIcon = indicatorIcon;
        this.recyclerView = recyclerView;
        this.settingsRow = settingsRow;
        this.reminderEditText = reminderEditText;
        this.toolbar = toolbar;
    }
}
