/*
 * Binds a DetailsItemViewModel to a clickable row with an info icon and a text view. A new view
 * model, or a change in its observable display text or icon visibility, sets bits in dirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views those bits cover. Clicks on the row and on the icon go through two
 * numbered listeners into _internalCallbackOnClick, which forwards them to whichever view model is
 * bound at that moment.
 */
package app.details.binding;

import app.base.BaseViewModel;

import adapters.BindingAdapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

public final class DetailsItemBindingImpl extends AbstractDetailsItemBinding implements OnClickListener.Listener {
    public final OnClickListener itemClickListener;
    public final OnClickListener explanationClickListener;
    // Bits: 1 display text, 2 icon visibility, 4 view model, 8 initial binding.
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    public DetailsItemBindingImpl(View view) {
        // mapBindings gathers the layout's three views into an array: index 0 is the root layout,
        // 1 the info icon and 2 the display text, matching the casts in the private constructor.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private DetailsItemBindingImpl(View view, Object[] bindings) {
        super(null, view, (IconTextView) bindings[1], (TextView) bindings[2]);
        // invalidateAll at the end of this constructor overwrites this with the initial-binding
        // bit alone.
        this.dirtyFlags = -1L;
        this.infoIcon.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        this.displayText.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 are the values _internalCallbackOnClick branches on: 1 for a tap on
        // the whole row, 2 for a tap on the info icon.
        this.itemClickListener = new OnClickListener(this, 1);
        this.explanationClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // If no view model is bound yet, a click does nothing.
        if (sourceId == 1) {
            DetailsItemViewModel detailsItemViewModel = this.viewModel;
            if (detailsItemViewModel != null) {
                detailsItemViewModel.onItemClick();
                return;
            }
            return;
        }
        if (sourceId == 2) {
            DetailsItemViewModel detailsItemViewModel2 = this.viewModel;
            if (detailsItemViewModel2 != null) {
                detailsItemViewModel2.onExplanationClicked();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change reported while the
            // views are updating sets fresh bits for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailsItemViewModel detailsItemViewModel = this.viewModel;
        ObservableBoolean observableBoolean = null;
        String str = null;
        int visibility = View.VISIBLE;
        // Mask 13 (1|4|8) marks the text as stale and mask 14 (2|4|8) the icon visibility. A new
        // model (4) or the initial pass (8) therefore refreshes both.
        if ((15 & flags) != 0) {
            if ((flags & 13) != 0) {
                ObservableField<String> observableString;
                if (detailsItemViewModel != null) {
                    observableString = detailsItemViewModel.displayText;
                } else {
                    observableString = null;
                }
                // Slot 0 follows the text field. Registering null drops the listener on the
                // previous model's field, and later changes come back through onFieldChange with
                // localFieldId 0.
                updateRegistration(0, observableString);
                if (observableString != null) {
                    str = observableString.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((flags & 14) != 0) {
                if (detailsItemViewModel != null) {
                    observableBoolean = detailsItemViewModel.isInfoIconVisible;
                }
                // Slot 1 follows the visibility flag, so its changes arrive as localFieldId 1.
                updateRegistration(1, observableBoolean);
                boolean isVisible = false;
                if (observableBoolean != null) {
                    isVisible = observableBoolean.get();
                }
                if ((flags & 14) != 0) {
                    if (isVisible) {
                        flags |= 32;
                    } else {
                        flags |= 16;
                    }
                }
                // A missing model or flag counts as false. The icon becomes INVISIBLE, so it keeps
                // its space in the row.
                if (!isVisible) {
                    visibility = View.INVISIBLE;
                }
            }
        }
        // Bit 8 is set only by invalidateAll, so the click listeners are attached on that initial
        // pass.
        if ((flags & 8) != 0) {
            this.infoIcon.setOnClickListener(this.explanationClickListener);
            this.rootLayout.setOnClickListener(this.itemClickListener);
        }
        if ((flags & 14) != 0) {
            this.infoIcon.setVisibility(visibility);
        }
        if ((flags & 13) != 0) {
            this.displayText.setText(str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing them. Bit 8 still falls inside masks 13 and
            // 14, so the next pass refreshes the text and icon as well as attaching the listeners.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the framework the change matters and a rebind is due. fieldId 0 is
        // the whole-object change, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeDisplayText(fieldId);
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object baseViewModel) {
        // Only variable id 1, the view model variable, is accepted; returning false for any other
        // id tells the caller nothing was set.
        if (1 != variableId) {
            return false;
        }
        setViewModel((DetailsItemViewModel) (Object) baseViewModel);
        return true;
    }

    @Override
    public final void setViewModel(DetailsItemViewModel detailsItemViewModel) {
        this.viewModel = detailsItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // notifyChange tells observers of this binding about the new model, and requestRebind
        // schedules executeBindings with bit 4 set.
        notifyChange();
        requestRebind();
    }

    public final boolean onChangeDisplayText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
