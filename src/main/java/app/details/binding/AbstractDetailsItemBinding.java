/*
 * Holds the views and view model shared by the details item layout binding: an info icon, a
 * display text view and the item view model. The concrete subclass implements setViewModel so that
 * the views refresh.
 */
package app.details.binding;

import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailsItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public DetailsItemViewModel viewModel;
    public final IconTextView infoIcon;
    public final TextView displayText;

    public AbstractDetailsItemBinding(Object obj, View view, IconTextView iconTextView, TextView textView) {
        // The 2 is the number of observable-field slots a subclass may register, one for the
        // display text and one for icon visibility.
        super(obj, view, 2);
        this.infoIcon = iconTextView;
        this.displayText = textView;
    }

    public abstract void setViewModel(DetailsItemViewModel detailsItemViewModel);
}
