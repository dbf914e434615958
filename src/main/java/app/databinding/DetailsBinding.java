package app.databinding;

import android.view.View;

import layouts.ToolbarLayoutBinding;

import com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel;

/**
 * Holds the details view model and the nested toolbar layout binding.
 */
public abstract class DetailsBinding extends C1.v_2 {

    public DetailsViewModel viewModel;
    public final ToolbarLayoutBinding toolbarLayout;

    public DetailsBinding(Object obj, View view, ToolbarLayoutBinding toolbarLayout) {
        super(1, view, obj);
        this.toolbarLayout = toolbarLayout;
    }
}
