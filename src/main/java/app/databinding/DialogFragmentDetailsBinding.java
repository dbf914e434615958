/*
 * Binds the details dialog's root frame and its single included layout to a DetailsViewModel,
 * passing only the view model's nested details model down. Dirty bits, guarded by the binding's
 * lock, record what changed. setVariable and invalidateAll set them and request a rebind.
 * executeBindings clears them, forwards the model and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.details.binding.AbstractLunarDetailsBinding;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel;

/**
 * Binding of layout dialog_fragment_details: the details sheet, whose included
 * layout_fragment_details shows the view model's details list.
 */
public final class DialogFragmentDetailsBinding extends DetailsBinding {
    /**
     * Slot 0, the root, includes layout_fragment_details as binding index 1. The size 2 matches
     * the two bindings mapped in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(0, new String[]{"layout_fragment_details"}, new int[]{1},
                new int[]{R.layout.layout_fragment_details});
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
     * marks a new view model and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentDetailsBinding(View root) {
        this(root, mapBindings(null, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogFragmentDetailsBinding(View root, Object[] bindings) {
        super(null, root, (AbstractLunarDetailsBinding) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted. Other ids return false, which tells the
        // caller they were not set.
        if (1 == variableId) {
            viewModel = (DetailsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change made while binding sets new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // The included list layout is bound to the view model's details model.
        if ((dirtyFlags & 0x3L) != 0) {
            toolbarLayout.setViewModel(viewModel != null ? viewModel.yunoLunarDetailsViewModel : null);
        }
        // Runs after the model is pushed, so the included layout binds the new value in this same
        // pass.
        executeBindingsOn(toolbarLayout);
    }
}
