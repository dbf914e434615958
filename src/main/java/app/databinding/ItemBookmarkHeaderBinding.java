/*
 * Wraps a layout whose only view is its root TextView, which mapBindings places at slot 0. No
 * variables are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A month header of the bookmark list.
 * Generated form (layout item_bookmark_header, no variables): the root TextView is the only view.
 */
public final class ItemBookmarkHeaderBinding extends ViewDataBinding {
    public final TextView headerText;
    private long mDirtyFlags = -1L;

    public ItemBookmarkHeaderBinding(View root) {
        // One slot, with no include table and no id table.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ItemBookmarkHeaderBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.headerText = (TextView) bindings[0];
        // The layout's tag is cleared before setRootTag attaches this binding to the same view.
        this.headerText.setTag(null);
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
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared. No view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
