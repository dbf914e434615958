package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

/**
 * Base for layouts that pair a toolbar with a ComposeView. Subclasses supply both from their
 * bindings arrays.
 */
public abstract class ToolbarComposeBinding extends C1.v_2 {

    public final ComposeView composeView;
    public final Toolbar toolbar;

    public ToolbarComposeBinding(Object obj, View view, ComposeView composeView, Toolbar toolbar) {
        super(0, view, obj);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }
}
