package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel;

/**
 * Binding for the Yi Ji search screen. It observes nothing and binds nothing from its view model.
 */
public final class YiJiSearchBinding extends ComposeFrameBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296481, 1);
        sViewsWithIds.put(2131296408, 2);
    }

    /**
     * Unlike the other subclasses, this constructor takes the views directly and never calls j().
     * mDirtyFlags therefore stays 0 and i() reports false until j runs.
     */
    public YiJiSearchBinding(Object bindingComponent, View root, ComposeView composeView, FrameLayout container) {
        super(bindingComponent, root, composeView, container);
    }

    @Override
    public final void j() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        o();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean r(int variableId, BaseViewModel variable)  {
        boolean variableSet = true;
        // Accepts id 1 and returns true without storing the view model.
        if (1 == variableId) {
            // the layout binds nothing from the view model
            YiJiSearchViewModel viewModel = (YiJiSearchViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
