/*
 * Base for layouts that hold a compose view and a frame container: it keeps both views and
 * reserves no observable field slots in the data binding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeFrameBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final FrameLayout container;

    public ComposeFrameBinding(Object obj, View view, ComposeView composeView, FrameLayout container) {
        super(obj, view, 0);
        this.composeView = composeView;
        this.container = container;
    }
}
