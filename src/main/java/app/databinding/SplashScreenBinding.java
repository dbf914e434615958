/*
 * Binds the splash layout with no expressions: it maps three slots, keeps only the root container,
 * and runs one empty pass that clears the 0x2 flag set by invalidateAll. setVariable accepts the
 * view model id without keeping it, and no observable is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel;

public final class SplashScreenBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296674, 1);
        sViewsWithIds.put(2131296519, 2);
    }
    public final FrameLayout container;

    public SplashScreenBinding(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }
    private SplashScreenBinding(View root, Object[] bindings) {
        // Through BaseBinding's reordered constructor, this reaches the data binding base as a
        // null component, the root and zero observable fields.
        super(0, root, null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, and executeBindings clears it without touching any
                // view.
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
        // Returning true for id 1 reports the variable as accepted; a value of another type throws
        // on the cast.
        if (1 == variableId) {
            // the layout binds nothing from the view model
            SplashViewModel viewModel = (SplashViewModel) variable;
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
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
