/*
 * Binds a layout that holds a compose view inside a frame container, with no expressions. The
 * id-map constructor maps three slots, hands the compose view and the frame to the parent, then
 * runs invalidateAll. The four-argument constructor only forwards its arguments, so a binding
 * built through it has no pending bindings until invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel;

public final class YiJiSearchBinding extends ComposeFrameBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296481, 1);
        sViewsWithIds.put(2131296408, 2);
    }

    /** Maps the root, the frame and the compose view, as the mapper's other layouts do, then binds. */
    public YiJiSearchBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private YiJiSearchBinding(View root, Object[] bindings) {
        this(null, root, (ComposeView) bindings[2], (FrameLayout) bindings[1]);
        // The flag field has no initializer, so it is zero until here; the all-ones value is
        // replaced at once by invalidateAll's 0x2.
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public YiJiSearchBinding(Object bindingComponent, View root, ComposeView composeView, FrameLayout container) {
        super(bindingComponent, root, composeView, container);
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
            // the layout binds nothing from the view model
            YiJiSearchViewModel viewModel = (YiJiSearchViewModel) variable;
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
            // The pass clears the flags without touching any view, so after the first rebind
            // hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
