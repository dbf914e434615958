/*
 * Suspension state for AdsDecisionManager.checkDelay: L$0 and J$0 carry values across a
 * suspension, label holds the step and result the resumed value.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdsDelayContinuation extends ContinuationImpl {
    public long J$0;
    public AdsDecisionManager L$0;
    public int label;
    public final AdsDecisionManager manager;
    public Object result;

    public AdsDelayContinuation(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume checkDelay gets the literals 0L and false plus this object.
        return this.manager.checkDelay(0L, false, this);
    }
}
