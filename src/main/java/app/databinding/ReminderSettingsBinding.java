package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsViewModel;

/**
 * Binding for the reminder settings screen. Only the root container and the views passed to the
 * superclass are kept.
 */
public final class ReminderSettingsBinding extends ToolbarComposeBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296354, 1);
        sViewsWithIds.put(2131296815, 2);
        sViewsWithIds.put(2131296408, 3);
    }
    public final FrameLayout container;

    public ReminderSettingsBinding(View view) {
        // 4 slots: 0 is the root container, 2 the toolbar, 3 the ComposeView.
        this(view, C1.v_2.l(view, 4, null, sViewsWithIds));
    }
    private ReminderSettingsBinding(View root, Object[] bindings) {
        super(null, root
            , (ComposeView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        q(root);
        j();
    }

    @Override
    public final void j() {
        synchronized(this) {
                // 0x2 is the only bit this class uses. j sets it and f clears it without binding
                // anything.
                mDirtyFlags = 0x2L;
        }
        o();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean r(int variableId, BaseViewModel variable)  {
        boolean variableSet = true;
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
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
