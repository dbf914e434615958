/*
 * Binds a fragment layout and forwards one value from its view model, the presenter, to the
 * binding of a layout included inside the scroll view. The single-argument constructor finds all
 * views once through mapBindings, using the include table and the id table below. The private
 * constructor casts each slot, registers the included binding as a child, and schedules a first
 * pass. Dirty bits are changed only under the object's lock. executeBindings takes and clears
 * them, hands the presenter to the child, and then runs the child's pending bindings in the same
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.otaliastudios.zoom.ZoomLayout;

import app.details.binding.DetailsBindingBase;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

/**
 * Binding of layout fragment_yuno_lunar_display: the day page, whose included
 * layout_yuno_lunar_display shows the view model's presenter.
 */
public final class FragmentYunoLunarDisplayBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include is nested in the view at slot 1, the scroll view, and its root binding is
        // stored at slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_yuno_lunar_display"}, new int[]{2},
                new int[]{com.velrobex.chineselunarcalendar.R.layout.layout_yuno_lunar_display});
        // The zoom layout is found only by its id and lands in slot 3.
        sViewsWithIds.put(com.velrobex.chineselunarcalendar.R.id.zoom_layout, 3);
    }

    public final RelativeLayout container;
    public final ScrollView scrollView;
    public final DetailsBindingBase contentBinding;
    public final LinearLayout contentView;
    public final ZoomLayout zoomLayout;
    public YunoLunarDisplayViewModel mViewModel;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind. Starting at -1 keeps a pass pending
     * until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentYunoLunarDisplayBinding(View root) {
        // Four slots: container at 0, scroll view at 1, the included binding at 2, and the zoom
        // layout at 3.
        this(root, mapBindings(null, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentYunoLunarDisplayBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.contentBinding = (DetailsBindingBase) bindings[2];
        setContainedBinding(this.contentBinding);
        // contentView is taken from the included binding's root, not from its own slot.
        this.contentView = (LinearLayout) this.contentBinding.getRoot();
        this.zoomLayout = (ZoomLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1. This loses nothing, because the 0x3 mask in
            // executeBindings covers both bits.
            mDirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so pending work now depends only on the included binding.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted. Any other id changes nothing and returns false.
        if (1 == variableId) {
            mViewModel = (YunoLunarDisplayViewModel) variable;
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        YunoLunarDisplayViewModel viewModel = mViewModel;
        // For example, after setVariable the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // presenter is pushed. A null view model pushes null.
        if ((dirtyFlags & 0x3L) != 0) {
            // bind:viewModel="@{viewModel.presenter}" on the include
            contentBinding.setViewModel(viewModel != null ? viewModel.presenter : null);
        }
        // Runs the child's pending bindings now, so both levels update in one pass.
        executeBindingsOn(contentBinding);
    }
}
