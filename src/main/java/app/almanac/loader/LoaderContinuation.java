/*
 * Stores the resumed result, sets the top bit of label, and passes itself back into
 * repository.load(0, this), so load receives the result along with the flagged label.
 */
package app.almanac.loader;

import H8.c_2;
import F8.d_2;

public final class LoaderContinuation extends c_2 {

    public final LanguageRepository repository;

    public int label;

    public Object result;

    public LoaderContinuation(LanguageRepository repository, d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(0, this);
    }
}
