package callbacks;

import androidx.appcompat.widget.SearchView;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * The bookmark screen's search-box listener (kind 0): every text change goes to the search stream.
 * Kind 2 is the adapter's handle (it only holds its target).
 */
public final class BookmarkQueryHandler implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public BookmarkQueryHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onQueryTextChange(String newText) {
        ((ObservableEmitter) target).onNext(newText);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onQueryTextSubmit(String query) {
        ((ObservableEmitter) target).onNext(query);
        return true;
    }
}
