/*
 * Binds the settings layout to a SettingsViewModel and gives its divider a long-click listener
 * that does nothing. setVariable stores the view model under id 1 and sets bit 0x1, while
 * invalidateAll sets 0x2. executeBindings attaches the listener only when 0x2 is set, so a new
 * view model alone changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.velrobex.chineselunarcalendar.generated.callback.OnLongClickListener;


import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

public final class SettingsFragmentBinding extends SettingsBinding implements OnLongClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps three ids into slots 2 to 4; slot 0 is the root frame, and slot 1, a tagged view,
        // becomes the divider.
        sViewsWithIds.put(2131296354, 2);
        sViewsWithIds.put(2131296815, 3);
        sViewsWithIds.put(2131296480, 4);
    }
    public final FrameLayout container2;

    public SettingsFragmentBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }
    private SettingsFragmentBinding(View root, Object[] bindings) {
        super(null, root
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (View) bindings[1]
            );
        this.container2 = (FrameLayout) bindings[0];
        this.container2.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnLongClickListener(this, 1);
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
        if (1 == variableId) {
            // Assigns the parent's public field, then notifyChange tells observers of this binding
            // that all of its properties changed.
            viewModel = (SettingsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The 0x1 bit from setVariable never matches here, so only a full invalidation reattaches
        // the listener.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.divider.setOnLongClickListener(mCallback);
        }
    }
    // Listeners
    public final OnLongClickListener mCallback;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    // callback impls: the divider's long click does nothing (not consumed)
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        return false;
    }
}
