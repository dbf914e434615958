/*
 * Holds direct references to the views of the home layout: the app bar and toolbar, three buttons,
 * two ad frames, the two date labels and the pager. The constructor stores each view it is given
 * after handing the root view to ViewDataBinding. It also keeps the home view model that the
 * layout reads.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;

/** Binding of layout activity_home (abstract part; HomeBinding is the implementation). */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Button dismissButton;
    public final Button settingsButton;
    public final Button linkButton;
    public final FrameLayout inlineAdContainer;
    public final FrameLayout inlineAdHolder;
    public final TextView lunarDateLabel;
    public final TextView dateLabel;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * Assigned by the concrete binding; getViewModel returns it as is, so it is null while nothing
     * has set it.
     */
    protected HomeViewModel mViewModel;

    protected ActivityHomeBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout,
            Button dismissButton, Button settingsButton, Button linkButton, FrameLayout inlineAdContainer,
            FrameLayout inlineAdHolder, TextView lunarDateLabel, TextView dateLabel, Toolbar toolbar,
            ViewPager viewPager) {
        // The root view and the binding component have to reach ViewDataBinding first, before any
        // view field is set.
        super(_bindingComponent, _root, 4);
        this.appBarLayout = appBarLayout;
        this.dismissButton = dismissButton;
        this.settingsButton = settingsButton;
        this.linkButton = linkButton;
        this.inlineAdContainer = inlineAdContainer;
        this.inlineAdHolder = inlineAdHolder;
        this.lunarDateLabel = lunarDateLabel;
        this.dateLabel = dateLabel;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Returns the stored view model with no check, so a caller must handle null.
     */
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
