/*
 * Suspension state for AdsDecisionManager.decide: L$0, L$1 and J$0 carry values across a
 * suspension, label holds the current step and result the value it was resumed with.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdsDecisionContinuation extends ContinuationImpl {
    public AdsDecisionManager L$0;
    public AdsDecisionManager L$1;
    public long J$0;
    public int label;
    public final AdsDecisionManager manager;
    public Object result;

    public AdsDecisionContinuation(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before decide is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.manager.decide(false, this);
    }
}
