/*
 * Binds a lunar-details layout to its view model, showing the toolbar title, the info icon's
 * visibility and the item list, and routing close and info clicks back to the view model. A long
 * bitmask, dirtyFlags, records what changed: bit 1 title, 2 items, 4 info visibility, 8 view model
 * replaced, 16 full invalidation. Observer callbacks and setViewModel set bits under a lock and
 * request a rebind. executeBindings then takes and clears the mask, re-registers observers on the
 * current observables and updates only the views whose bits are set.
 */
package app.details.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableField;


import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;
import com.velrobex.almanac.ui.details.adapter.DetailsItemAdapter;

public final class LunarDetailsBindingImpl extends AbstractLunarDetailsBinding implements OnClickListener.Listener {

    /**
     * Maps two layout view ids to binding-array slots 5 and 6; the casts in the private
     * constructor show slots 0 to 4 hold the root RelativeLayout, close icon, info icon, title and
     * recycler view.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.list_padding, 5);
        viewIndexes.put(R.id.header_container, 6);
    }

    public final OnClickListener closeListener;

    public final OnClickListener infoListener;

    public final TextView titleView;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 16 before
     * any binding runs.
     */
    public long dirtyFlags = -1;

    public LunarDetailsBindingImpl(View view) {
        // mapBindings fills a 7-slot array, matching the highest slot index 6 used in viewIndexes.
        this(view, mapBindings(null, view, 7, null, viewIndexes));
    }

    private LunarDetailsBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[6], (IconTextView) bindings[1], (IconTextView) bindings[2], (RecyclerView) bindings[4]);
        // Clearing the tags stops these views from being treated as still-unbound binding tags.
        closeIcon.setTag(null);
        infoIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        // Listeners
        this.closeListener = new OnClickListener(this, 1);
        this.infoListener = new OnClickListener(this, 2);
        // Sets bit 16 and requests the first binding pass, which attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View callbackArg_0) {
        YunoLunarDetailsViewModel yunoLunarDetailsViewModel;
        // Id 1 calls onCloseClicked and id 2 calls onInfoClicked; any other id, or a null view
        // model, does nothing.
        if (i != 1) {
            if (i == 2 && (yunoLunarDetailsViewModel = this.viewModel) != null) {
                yunoLunarDetailsViewModel.onInfoClicked();
            }
        } else {
            YunoLunarDetailsViewModel currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                currentViewModel.onCloseClicked();
            }
        }
    }

    @Override
    public final void executeBindings() {
        boolean value = false;
        String title = null;
        int infoVisible = View.VISIBLE;
        ObservableList<DetailsItem> observableItems = null;
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YunoLunarDetailsViewModel yunoLunarDetailsViewModel = this.viewModel;
        // 31 is bits 1 through 16 together; each check below includes bit 8 and bit 16, so a new
        // view model or a full invalidation refreshes everything. For example, 25 is 1+8+16, so
        // the title updates on a title change, a view-model swap or invalidateAll.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> observableString = yunoLunarDetailsViewModel != null ? yunoLunarDetailsViewModel.toolbarTitle : null;
                // Registering in slot 0 makes later title changes arrive in onFieldChange as case
                // 0; a null field just removes the old observer.
                updateRegistration(0, observableString);
                if (observableString != null) {
                    title = observableString.get();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                observableItems = yunoLunarDetailsViewModel != null ? yunoLunarDetailsViewModel.getObservableArrayList() : null;
                // Registering null drops the old list observer when the view model is gone.
                updateRegistration(1, observableItems);
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean isInfoIconVisible = yunoLunarDetailsViewModel != null ? yunoLunarDetailsViewModel.isInfoIconVisible : null;
                // With no view model the flag stays false, so the info icon is hidden rather than
                // shown.
                updateRegistration(2, isInfoIconVisible);
                if (isInfoIconVisible != null) {
                    value = isInfoIconVisible.get();
                }
                if ((dirtyFlags & 28) != 0) {
                    if (value) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                infoVisible = value ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only when bit 16 is set, that is after invalidateAll, since they
        // never change afterwards.
        if ((dirtyFlags & 16) != 0) {
            closeIcon.setOnClickListener(this.closeListener);
            infoIcon.setOnClickListener(this.infoListener);
        }
        if ((dirtyFlags & 28) != 0) {
            infoIcon.setVisibility(infoVisible);
        }
        if ((25 & dirtyFlags) != 0) {
            TextView textView = this.titleView;
            textView.setText(title);
        }
        if ((dirtyFlags & 26) != 0) {
            DetailsItemAdapter adapter = (DetailsItemAdapter) recyclerView.getAdapter();
            // If the recycler view has no adapter yet, the items are skipped and not applied again
            // until the list or view model changes.
            if (adapter != null && observableItems != null) {
                adapter.replaceItems(observableItems);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 instead of OR-ing it in, because bit 16 alone already makes every section
            // of executeBindings run.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onTitleChanged(i2);
            case 1:
                return onItemsChanged(i2);
            case 2:
                return onInfoIconVisibilityChanged((ObservableBoolean) object, i2);
            default:
                return false;
        }
    }

    private boolean onInfoIconVisibilityChanged(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false to report
        // that this binding does not know it.
        boolean cold = true;
        if (1 == i) {
            setViewModel((YunoLunarDetailsViewModel) (Object) variable);
        } else {
            cold = false;
        }
        return cold;
    }

    @Override
    public final void setViewModel(YunoLunarDetailsViewModel viewModel) {
        // Bit 8 makes the next pass read all three observables from the new view model and move
        // the observer registrations onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Marks the item list dirty when its list observer fires with field id 0; other ids are
     * ignored.
     */
    public final boolean onItemsChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the title dirty when the title field's observer fires with field id 0.
     */
    public final boolean onTitleChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
