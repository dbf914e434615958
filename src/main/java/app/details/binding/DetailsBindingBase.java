/*
 * Base data-binding class for a details screen, keeping final references to its icon, container
 * and text views, which the constructor sets once. It also carries a public presenter field, which
 * subclasses fill through the abstract setViewModel.
 */
package app.details.binding;

import androidx.databinding.ViewDataBinding;

import ui.details.YunoLunarDetailsPresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.custom.ImpactFontTextView;

public abstract class DetailsBindingBase extends ViewDataBinding {

    public final IconTextView closeIcon;

    public final TextView dateText;

    public final IconTextView infoIcon;

    public final LinearLayout infoContainer;

    public final TextView subtitleText;

    public final TextView footerText;

    public final ImpactFontTextView titleText;

    public YunoLunarDetailsPresenter viewModel;


    /**
     * Callers must pass the views in this parameter order (close icon, info icon, container, date,
     * title, subtitle, footer), which differs from the order the fields are declared in, so
     * swapping two same-typed arguments would silently bind the wrong view.
     */
    public DetailsBindingBase(Object viewModel, View view, IconTextView closeIcon, IconTextView infoIcon, LinearLayout infoContainer, TextView dateText, ImpactFontTextView titleText, TextView subtitleText, TextView footerText) {
        // The binding component argument is passed straight through to ViewDataBinding with the root
        // view.
        super(viewModel, view, 47);
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.infoContainer = infoContainer;
        this.dateText = dateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }


    /**
     * Subclasses store the presenter and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(YunoLunarDetailsPresenter viewModel);
}
