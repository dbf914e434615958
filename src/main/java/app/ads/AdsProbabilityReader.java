/*
 * Suspend lambda that takes the value c returns for "adsProbability", wrapped by w rather than h,
 * and yields it boxed as a Long, with 40 when that value is null. invoke builds a new instance
 * through create, which keeps the first argument in preferences and shares manager, then runs it
 * once with Unit.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdsProbabilityReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public AdsProbabilityReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsProbabilityReader adsProbabilityReader = new AdsProbabilityReader(this.manager, continuation);
        adsProbabilityReader.preferences = obj;
        return adsProbabilityReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdsProbabilityReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Long l = (Long) preferences.c(android.support.v4.media.session.a_2.w("adsProbability"));
        long longValue;
        if (l != null) {
            longValue = l.longValue();
        } else {
            // getClass() throws if manager is null, before the default of 40 is taken.
            this.manager.getClass();
            longValue = 40L;
        }
        return new Long(longValue);
    }
}
