/*
 * Base for settings layouts: it holds the container, toolbar and divider views plus a view model
 * field, and reserves no observable field slots in the data binding base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public SettingsViewModel viewModel;

    public final FrameLayout container;

    public final Toolbar toolbar;

    public final View divider;

    public SettingsBinding(Object obj, View view, FrameLayout container, Toolbar toolbar, View divider) {
        super(obj, view, 0);
        this.container = container;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
