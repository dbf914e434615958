package search;

import io.reactivex.rxjava3.core.ObservableEmitter;

/** Hands each search-box text to the search stream (the reminder screen's query pipeline). */
public final class SearchController {
    public final ObservableEmitter emitter;

    public SearchController(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @SuppressWarnings("unchecked")
    public void search(String text) {
        emitter.onNext(text);
    }
}
