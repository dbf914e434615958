/*
 * Holds the four views of a reminder row, each found once by its id. Nothing is bound to them, so
 * invalidateAll only schedules a pass that clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.joanzapata.iconify.widget.IconTextView;

import androidx.databinding.ViewDataBinding;

import com.velrobex.chineselunarcalendar.R;

/**
 * A reminder row: the lunar date, the title, and the edit and delete buttons.
 * Generated form (layout item_reminder, no variables): the views with ids, found by mapBindings.
 */
public final class ItemReminderBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids map to slots 1 to 4. Slot 0 is the root, which gets no field.
        sViewsWithIds.put(R.id.reminder_date, 1);
        sViewsWithIds.put(R.id.reminder_title, 2);
        sViewsWithIds.put(R.id.reminder_edit, 3);
        sViewsWithIds.put(R.id.reminder_delete, 4);
    }
    public final TextView dateText;
    public final TextView titleText;
    public final IconTextView editButton;
    public final IconTextView deleteButton;
    /**
     * Starts at -1 so a pass is pending until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemReminderBinding(View root) {
        // Five slots: the root plus the four views with ids.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ItemReminderBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.dateText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.editButton = (IconTextView) bindings[3];
        this.deleteButton = (IconTextView) bindings[4];
        // The root's layout tag is cleared before setRootTag attaches this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so clearing the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
