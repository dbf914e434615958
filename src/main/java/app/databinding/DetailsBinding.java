/*
 * Base for a details layout binding: it keeps a view model field and a nested toolbar binding, and
 * reserves one observable field slot in the data binding base.
 */
package app.databinding;

import android.view.View;

import app.details.binding.AbstractLunarDetailsBinding;

import com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel;

public abstract class DetailsBinding extends androidx.databinding.ViewDataBinding {

    public DetailsViewModel viewModel;
    public final AbstractLunarDetailsBinding toolbarLayout;

    public DetailsBinding(Object obj, View view, AbstractLunarDetailsBinding toolbarLayout) {
        super(obj, view, 1);
        this.toolbarLayout = toolbarLayout;
    }
}
