/*
 * Suspend lambda that folds three booleans into an AdsDecision: YES only when the first is true
 * and the other two are false, NO in every other case. l unboxes its three arguments, stores them
 * in Z$0 to Z$2 on a new four-arity instance and evaluates it straight away.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AdsDecisionCombiner extends SuspendLambda implements N8.g_2 {
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;

    public AdsDecisionCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: (true, false, false) gives YES; (true, true, false) or (false, false, false)
        // gives NO.
        if (this.Z$0) {
            if (!this.Z$1) {
                if (!this.Z$2) {
                    return AdsDecision.YES;
                }
            }
        }
        return AdsDecision.NO;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        boolean booleanValue3 = ((Boolean) obj3).booleanValue();
        Continuation continuation = (Continuation) obj4;
        AdsDecisionCombiner adsDecisionCombiner = new AdsDecisionCombiner(4, continuation);
        adsDecisionCombiner.Z$0 = booleanValue;
        adsDecisionCombiner.Z$1 = booleanValue2;
        adsDecisionCombiner.Z$2 = booleanValue3;
        return adsDecisionCombiner.invokeSuspend(Unit.INSTANCE);
    }
}
