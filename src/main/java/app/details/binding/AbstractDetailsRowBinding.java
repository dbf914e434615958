/*
 * Holds the views and item view model shared by the details row layout binding. It adds an info
 * container view to the icon and text views, and leaves setViewModel to the concrete subclass.
 */
package app.details.binding;

import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailsRowBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final View infoContainer;
    public final IconTextView infoIcon;
    public final TextView displayText;
    public DetailsItemViewModel viewModel;

    public AbstractDetailsRowBinding(Object obj, View view, View view2, IconTextView iconTextView, TextView textView) {
        // Three observable slots, one each for display text, font colour resource and icon
        // visibility.
        super(obj, view, 3);
        this.infoContainer = view2;
        this.infoIcon = iconTextView;
        this.displayText = textView;
    }

    public abstract void setViewModel(DetailsItemViewModel detailsItemViewModel);
}
