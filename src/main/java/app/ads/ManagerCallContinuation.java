/*
 * Suspension state for AdsFrequencyManager.fetch: label holds the current step and result the
 * value the coroutine was resumed with.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerCallContinuation extends ContinuationImpl {
    public int label;
    public final AdsFrequencyManager manager;
    public Object result;

    public ManagerCallContinuation(AdsFrequencyManager adsFrequencyManager, Continuation continuation) {
        super(continuation);
        this.manager = adsFrequencyManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters fetch with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetch(null, this);
    }
}
