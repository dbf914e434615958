/*
 * Binds the reminder settings layout, a compose view under a toolbar, with no expressions. The
 * constructor maps four slots, keeps the root container and runs invalidateAll, so one empty pass
 * clears the 0x2 flag. setVariable accepts the view model id but stores nothing, and no observable
 * is ever registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;


import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsViewModel;

public final class ReminderSettingsBinding extends ToolbarComposeBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three views are found by id into slots 1 to 3; slot 0 is the root container, and slots 3
        // and 2 go to the parent as the compose view and the toolbar.
        sViewsWithIds.put(2131296354, 1);
        sViewsWithIds.put(2131296815, 2);
        sViewsWithIds.put(2131296408, 3);
    }
    public final FrameLayout container;

    public ReminderSettingsBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }
    private ReminderSettingsBinding(View root, Object[] bindings) {
        super(null, root
            , (ComposeView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returning true for id 1 tells the caller the layout declares the variable even though
        // nothing is kept; a value of another type throws on the cast.
        if (1 == variableId) {
            // the layout binds nothing from the view model
            ReminderSettingsViewModel viewModel = (ReminderSettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The pass only clears the flags, so hasPendingBindings turns false after the first rebind
        // and stays false until invalidateAll sets 0x2 again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
