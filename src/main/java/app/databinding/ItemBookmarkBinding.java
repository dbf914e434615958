/*
 * Holds the six views of a bookmark row, each found once by its id. No variables or observables
 * are bound, so a rebind pass only clears the dirty flag and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.joanzapata.iconify.widget.IconTextView;

import androidx.databinding.ViewDataBinding;

import com.velrobex.chineselunarcalendar.R;

/**
 * A bookmark row: date, note, countdown, and the make-reminder, edit and delete buttons.
 * Generated form (layout item_bookmark, no variables): the views with ids, found by mapBindings.
 */
public final class ItemBookmarkBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids map to slots 1 to 6. Slot 0 is the root, which gets no field.
        sViewsWithIds.put(R.id.bookmark_date, 1);
        sViewsWithIds.put(R.id.bookmark_title, 2);
        sViewsWithIds.put(R.id.bookmark_countdown, 3);
        sViewsWithIds.put(R.id.bookmark_reminder, 4);
        sViewsWithIds.put(R.id.bookmark_edit, 5);
        sViewsWithIds.put(R.id.bookmark_delete, 6);
    }
    public final TextView dateText;
    public final TextView titleText;
    public final TextView countdownText;
    public final IconTextView reminderButton;
    public final IconTextView editButton;
    public final IconTextView deleteButton;
    /**
     * Starting at -1 keeps a pass pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemBookmarkBinding(View root) {
        // Seven slots: the root plus the six views with ids.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ItemBookmarkBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.dateText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.countdownText = (TextView) bindings[3];
        this.reminderButton = (IconTextView) bindings[4];
        this.editButton = (IconTextView) bindings[5];
        this.deleteButton = (IconTextView) bindings[6];
        // The layout's tag on the root is cleared before setRootTag attaches this binding to it.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so this is never asked to mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
