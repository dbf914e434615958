package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

/**
 * Base for layouts that host a ComposeView inside a FrameLayout container.
 */
public abstract class ComposeFrameBinding extends C1.v_2 {

    public final ComposeView composeView;
    public final FrameLayout container;

    public ComposeFrameBinding(Object obj, View view, ComposeView composeView, FrameLayout container) {
        super(0, view, obj);
        this.composeView = composeView;
        this.container = container;
    }
}
