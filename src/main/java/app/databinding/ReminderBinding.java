package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

/**
 * Abstract holder for the reminders screen views. viewModel is a plain field here, with no dirty
 * tracking in this class.
 */
public abstract class ReminderBinding extends C1.v_2 {

    public ReminderViewModel viewModel;
    public final FrameLayout container;
    public final IconTextView addButton;
    public final IconTextView backButton;
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyLayout;
    public final EditText searchInput;
    public final Toolbar toolbar;

    public ReminderBinding(Object obj, View view, FrameLayout container, IconTextView addButton, IconTextView backButton, RecyclerView recyclerView, RelativeLayout emptyLayout, EditText searchInput, Toolbar toolbar) {
        super(10, view, obj);
        this.container = container;
        this.addButton = addButton;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
