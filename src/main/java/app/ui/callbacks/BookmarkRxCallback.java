package app.ui.callbacks;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import functions.RxAction;
import functions.RxConsumer;
import functions.RxFunction;

import java.util.ArrayList;
import java.util.Calendar;

import observable.ObservableItemList;

import sources.JustValue;

/**
 * One object acts as action, function and consumer, and its type picks the behaviour for each
 * interface. DialogClickListener uses type 4 for completion and type 5 for errors.
 */
public final class BookmarkRxCallback implements RxAction, RxFunction, RxConsumer {

    public final int type;

    public final BookmarkViewModel viewModel;

    public BookmarkRxCallback(BookmarkViewModel bookmarkViewModel, int i) {
        this.type = i;
        this.viewModel = bookmarkViewModel;
    }

    /**
     * Every type groups the incoming ArrayList by month and wraps the result in JustValue(1, ...).
     * Any other input class fails the cast.
     */
    @Override // functions.RxFunction
    public final Object apply(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        switch (this.type) {
            case 1:
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                bookmarkViewModel.getClass();
                ArrayList groupedByMonth = BookmarkViewModel.groupByMonth(arrayList);
                return new JustValue(1, groupedByMonth);
            default:
                BookmarkViewModel bookmarkViewModel2 = this.viewModel;
                bookmarkViewModel2.getClass();
                ArrayList groupedByMonth2 = BookmarkViewModel.groupByMonth(arrayList);
                return new JustValue(1, groupedByMonth2);
        }
    }

    @Override // functions.RxConsumer
    public final void accept(Object obj) {
        // Types 0 and 5 only forward the error. Type 3 and unlisted types also reset the
        // refreshing and loading flags. Types 2 and 7 take a result list instead of an error.
        switch (this.type) {
            case 0:
            case 5:
                Throwable th = (Throwable) obj;
                ((BaseActivity) (ActivityNavigator) this.viewModel.navigator).handleError(th);
                break;
            case 2:
            case 7:
                ArrayList arrayList = (ArrayList) obj;
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                ObservableItemList bookmarkItems = bookmarkViewModel.bookmarkItems;
                // The list is cleared before adding, so it holds exactly the new results. An empty
                // result shows the empty view and hides the list.
                bookmarkItems.clear();
                bookmarkItems.addAll(arrayList);
                bookmarkViewModel.setRefreshing(true);
                bookmarkViewModel.setLoading(false);
                bookmarkViewModel.emptyViewVisible.set(arrayList.isEmpty());
                bookmarkViewModel.listVisible.set(!arrayList.isEmpty());
                bookmarkViewModel.loadingVisible.set(false);
                break;
            case 3:
            default:
                Throwable th2 = (Throwable) obj;
                BaseViewModel baseViewModel = this.viewModel;
                ((BaseActivity) (ActivityNavigator) baseViewModel.navigator).handleError(th2);
                baseViewModel.setRefreshing(true);
                baseViewModel.setLoading(false);
                break;
        }
    }

    @Override // functions.RxAction
    public final void run() {
        // Type 4 only reloads. Every other type also hides the add dialog, resets the calendar to
        // now and clears the title. Both paths mark the activity as returning a result.
        switch (this.type) {
            case 4:
                BookmarkViewModel bookmarkViewModel = this.viewModel;
                bookmarkViewModel.loadBookmarks();
                ((BookmarkActivity) (ActivityNavigator) bookmarkViewModel.navigator).returnsResult = true;
                break;
            default:
                BookmarkViewModel bookmarkViewModel2 = this.viewModel;
                bookmarkViewModel2.setAddDialogVisible(false);
                bookmarkViewModel2.loadBookmarks();
                bookmarkViewModel2.calendar = Calendar.getInstance();
                bookmarkViewModel2.titleText.set("");
                ((BookmarkActivity) (ActivityNavigator) bookmarkViewModel2.navigator).returnsResult = true;
                break;
        }
    }
}
