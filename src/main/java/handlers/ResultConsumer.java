package handlers;

import app.ui.callbacks.EditDialogClickListener;

import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Calendar;

/**
 * Kind 11, the add-bookmark dialog's save: the lookup of the chosen day came back (an Optional
 * bookmark). With none stored the bookmark is added; otherwise the user is asked before its note
 * is replaced.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ResultConsumer(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        BookmarkViewModel viewModel = (BookmarkViewModel) target;
        String title = (String) payload;
        if (((Optional) obj).isEmpty()) {
            viewModel.saveBookmark(viewModel.selectedCalendar, title);
        } else {
            BookmarkActivity activity = (BookmarkActivity) viewModel.tag;
            Calendar calendar = viewModel.selectedCalendar;
            activity.showConfirmDialog(activity.getString(2131820601), activity.getString(2131820600),
                    activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                    new EditDialogClickListener(activity, calendar, title));
        }
    }
}
