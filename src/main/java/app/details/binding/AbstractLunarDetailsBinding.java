/*
 * Holds the views of the lunar details layout: a content container, close and info icons, and a
 * recycler view listing items. Alongside them it keeps the bound lunar details view model. A
 * concrete binding implements setViewModel.
 */
package app.details.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLunarDetailsBinding extends ViewDataBinding {
    public final FrameLayout contentContainer;
    public final IconTextView closeIcon;
    public final IconTextView infoIcon;
    public final RecyclerView recyclerView;
    public YunoLunarDetailsViewModel viewModel;

    public AbstractLunarDetailsBinding(Object obj, View view, FrameLayout frameLayout, IconTextView iconTextView, IconTextView iconTextView2, RecyclerView recyclerView) {
        // Reserves three observable-field slots; the count must match the slot ids the concrete
        // binding passes to updateRegistration.
        super(obj, view, 3);
        this.contentContainer = frameLayout;
        this.closeIcon = iconTextView;
        this.infoIcon = iconTextView2;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(YunoLunarDetailsViewModel yunoLunarDetailsViewModel);
}
