/*
 * Binds a DetailsItemViewModel to a clickable row whose text takes its content and colour from the
 * model, with an info icon that can be hidden. Setting the view model, or a change in its
 * observable text, colour resource or icon visibility, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings clears the bits under the lock and updates only the views they cover, so
 * the text colour changes without the text being set again. Taps on the row and on the icon reach
 * _internalCallbackOnClick through listeners numbered 1 and 2, which forward them to the bound
 * model if there is one.
 */
package app.details.binding;

import app.base.BaseViewModel;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;


import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

public final class DetailsRowBindingImpl extends AbstractDetailsRowBinding implements OnClickListener.Listener {
    public static final SparseIntArray viewIdMap;
    public final OnClickListener itemClickListener;
    public final OnClickListener explanationClickListener;
    // Bits: 1 display text, 2 font colour, 4 icon visibility, 8 view model, 16 initial binding.
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Sends one layout view id to bindings index 3, so mapBindings places that view in the
        // slot the constructor passes on as infoContainer.
        sparseIntArray.put(2131296445, 3);
    }

    public DetailsRowBindingImpl(View view) {
        // Four slots: 0 root layout, 1 info icon, 2 display text, 3 the view found through
        // viewIdMap.
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    private DetailsRowBindingImpl(View view, Object[] bindings) {
        super(null, view, (View) bindings[3], (IconTextView) bindings[1], (TextView) bindings[2]);
        // Overwritten with the initial-binding bit by invalidateAll at the end of this
        // constructor.
        this.dirtyFlags = -1L;
        this.infoIcon.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        this.displayText.setTag(null);
        setRootTag(view);
        // Id 1 means the whole row was tapped, id 2 the info icon; _internalCallbackOnClick
        // branches on these.
        this.itemClickListener = new OnClickListener(this, 1);
        this.explanationClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no model bound, a tap is ignored.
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
        int visibility;
        String str;
        int color;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps changes that arrive
            // mid-update for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailsItemViewModel detailsItemViewModel = this.viewModel;
        // Mask 25 (1|8|16) covers the text, 26 (2|8|16) the colour and 28 (4|8|16) the icon. For
        // example, a font colour change alone sets bit 2, which falls only in mask 26, so only
        // setTextColor runs.
        if ((31 & flags) != 0) {
            if ((flags & 25) != 0) {
                ObservableField<String> observableString;
                if (detailsItemViewModel != null) {
                    observableString = detailsItemViewModel.displayText;
                } else {
                    observableString = null;
                }
                // Slot 0 tracks the text field. Passing null unhooks any field from a previous
                // model.
                updateRegistration(0, observableString);
                if (observableString != null) {
                    str = observableString.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((flags & 26) != 0) {
                ObservableInt observableInt;
                if (detailsItemViewModel != null) {
                    observableInt = detailsItemViewModel.fontColorRes;
                } else {
                    observableInt = null;
                }
                // Slot 1 tracks the colour resource, so its changes come back as localFieldId 1
                // and set bit 2.
                updateRegistration(1, observableInt);
                int colorRes;
                if (observableInt != null) {
                    colorRes = observableInt.get();
                } else {
                    colorRes = 0;
                }
                // The colour resource id is resolved to an actual colour against the root view,
                // and only that colour reaches setTextColor. With no model or field, resource id 0
                // is passed in.
                color = getColorFromResource(getRoot(), colorRes);
            } else {
                color = 0;
            }
            if ((flags & 28) != 0) {
                ObservableBoolean observableBoolean;
                if (detailsItemViewModel != null) {
                    observableBoolean = detailsItemViewModel.isInfoIconVisible;
                } else {
                    observableBoolean = null;
                }
                // Slot 2 tracks the icon flag, and its changes set bit 4.
                updateRegistration(2, observableBoolean);
                boolean isVisible;
                if (observableBoolean != null) {
                    isVisible = observableBoolean.get();
                } else {
                    isVisible = false;
                }
                if ((flags & 28) != 0) {
                    if (isVisible) {
                        flags |= 64;
                    } else {
                        flags |= 32;
                    }
                }
                if (isVisible) {
                    visibility = View.VISIBLE;
                } else {
                    // The icon is made INVISIBLE rather than GONE, so the row layout keeps its
                    // space.
                    visibility = View.INVISIBLE;
                }
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            // No view is written when none of the bits in 31 are set, because every later check
            // uses a mask inside 31; these defaults only keep the locals assigned.
            color = 0;
            str = null;
            visibility = View.VISIBLE;
        }
        // Bit 16 is set only by invalidateAll, so the click listeners are attached once, on the
        // initial pass.
        if ((flags & 16) != 0) {
            this.infoIcon.setOnClickListener(this.explanationClickListener);
            this.rootLayout.setOnClickListener(this.itemClickListener);
        }
        if ((28 & flags) != 0) {
            this.infoIcon.setVisibility(visibility);
        }
        if ((flags & 25) != 0) {
            this.displayText.setText(str);
        }
        if ((flags & 26) != 0) {
            this.displayText.setTextColor(color);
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
            // Only the initial-binding bit is set. It lies in masks 25, 26 and 28, so the next
            // pass fills every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change counts only when fieldId is 0, the whole-object change. A true result makes the
        // framework schedule executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeDisplayText(fieldId);
            case 1:
                return onChangeFontColorRes(fieldId);
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object baseViewModel) {
        // The model is variable id 1; any other id returns false and leaves the binding unchanged.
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
            this.dirtyFlags |= 8;
        }
        // notifyChange informs observers of this binding; the rebind then runs with bit 8, which
        // refreshes the text, colour and icon.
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

    public final boolean onChangeFontColorRes(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
