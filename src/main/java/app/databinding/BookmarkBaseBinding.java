/*
 * Holds the views and the view model shared by the bookmark screen's binding, so other code can
 * reach the list, title input, toolbar and icon view without knowing which concrete binding fills
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

public abstract class BookmarkBaseBinding extends ViewDataBinding {

    public BookmarkViewModel mViewModel;
    public final FrameLayout mboundView0;
    public final IconTextView mboundView2;
    public final RecyclerView showReminder;
    public final EditText titleInput;
    public final Toolbar toolbar;

    public BookmarkBaseBinding(Object obj, View view, FrameLayout frameLayout, IconTextView iconTextView, RecyclerView recyclerView, EditText editText, Toolbar toolbar) {
        // The 6 tells ViewDataBinding how many observable registration slots to reserve; the
        // subclass uses slots 0 to 5.
        super(obj, view, 6);
        this.mboundView0 = frameLayout;
        this.mboundView2 = iconTextView;
        this.showReminder = recyclerView;
        this.titleInput = editText;
        this.toolbar = toolbar;
    }

}
