/*
 * Suspension state for AdsDecisionManager.checkLoadTime: L$0, J$0 and J$1 carry values across a
 * suspension, label holds the step and result the resumed value.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdsLoadTimeContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public AdsDecisionManager L$0;
    public int label;
    public final AdsDecisionManager manager;
    public Object result;

    public AdsLoadTimeContinuation(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume checkLoadTime gets the literal 0L plus this object.
        return this.manager.checkLoadTime(0L, this);
    }
}
