/*
 * Serves as the RxJava callbacks for the bookmark screen's view model, with one integer type
 * choosing the behavior for whichever interface the stream invokes. As a Function it groups a
 * loaded bookmark list by month and wraps the result in a Single. As a Consumer it either copies a
 * loaded list into the view model's observable fields or passes an error to the owning activity.
 * As an Action it reloads bookmarks after a change and marks the activity to return a result. The
 * view model's tag must be the owning BookmarkActivity, since the error and completion paths cast
 * it.
 */
package app.ui.callbacks;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.databinding.ObservableArrayList;


public final class BookmarkRxCallback implements Action, Function, Consumer {

    /**
     * Both Function branches do the same work, so only the Consumer and Action behavior depends on
     * the exact value. The bookmark branch in DialogClickListener uses 4 for completion and 5 for
     * errors.
     */
    public final int type;

    public final BookmarkViewModel viewModel;

    public BookmarkRxCallback(BookmarkViewModel bookmarkViewModel, int i) {
        this.type = i;
        this.viewModel = bookmarkViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // Assumes every upstream value is an ArrayList. groupByMonth is static, so the view model
        // is only dereferenced by the getClass call, which throws on null.
        ArrayList arrayList = (ArrayList) obj;
        switch (this.type) {
            case 1:
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                bookmarkViewModel.getClass();
                ArrayList groupedByMonth = BookmarkViewModel.groupByMonth(arrayList);
                return Single.just(groupedByMonth);
            default:
                BookmarkViewModel bookmarkViewModel2 = this.viewModel;
                bookmarkViewModel2.getClass();
                ArrayList groupedByMonth2 = BookmarkViewModel.groupByMonth(arrayList);
                return Single.just(groupedByMonth2);
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Types 0 and 5 only forward the error. Type 3 and unlisted types also reset the
        // isDataLoaded and loading flags. Types 2 and 7 take a result list instead of an error.
        switch (this.type) {
            case 0:
            case 5:
                Throwable th = (Throwable) obj;
                ((BaseActivity) this.viewModel.tag).handleError(th);
                break;
            case 2:
            case 7:
                ArrayList arrayList = (ArrayList) obj;
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                ObservableArrayList bookmarkItems = bookmarkViewModel.items;
                // Clearing and then adding replaces the contents in place, so bindings to the same
                // ObservableArrayList see the new data. Example: an empty result sets isEmpty to
                // true and listVisible to false, so the empty state shows instead of the list.
                bookmarkItems.clear();
                bookmarkItems.addAll(arrayList);
                bookmarkViewModel.setDataLoaded(true);
                bookmarkViewModel.setLoading(false);
                bookmarkViewModel.isEmpty.set(arrayList.isEmpty());
                bookmarkViewModel.listVisible.set(!arrayList.isEmpty());
                bookmarkViewModel.isSearching.set(false);
                break;
            case 3:
            default:
                Throwable th2 = (Throwable) obj;
                BaseViewModel baseViewModel = this.viewModel;
                ((BaseActivity) baseViewModel.tag).handleError(th2);
                baseViewModel.setDataLoaded(false);
                baseViewModel.setLoading(false);
                break;
        }
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 4:
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                // Type 4 only reloads and flags the result. Every other type also hides the add
                // dialog and resets the form fields.
                bookmarkViewModel.loadBookmarks();
                ((BookmarkActivity) bookmarkViewModel.tag).returnsResult = true;
                break;
            default:
                BookmarkViewModel bookmarkViewModel2 = this.viewModel;
                bookmarkViewModel2.setAddDialogVisible(false);
                bookmarkViewModel2.loadBookmarks();
                // The selected date resets to now and the title to empty, so the next add dialog
                // starts from a blank form.
                bookmarkViewModel2.selectedCalendar = Calendar.getInstance();
                bookmarkViewModel2.bookmarkTitle.set("");
                ((BookmarkActivity) bookmarkViewModel2.tag).returnsResult = true;
                break;
        }
    }
}
