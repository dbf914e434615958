/*
 * Base for layouts that pair a toolbar with a compose view: it keeps both views and passes zero
 * observable field slots to the data binding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

public abstract class ToolbarComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final Toolbar toolbar;

    public ToolbarComposeBinding(Object obj, View view, ComposeView composeView, Toolbar toolbar) {
        super(obj, view, 0);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }
}
