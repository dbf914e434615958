/*
 * Suspend lambda that passes the name "lastLoadAdsTime", wrapped by w, and its long value boxed as
 * a Long to d on the object it receives. create copies value into a new instance holding the first
 * argument in preferences, and invoke runs it once.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LastLoadAdsTimeWriter extends SuspendLambda implements Function2 {
    public Object preferences;
    /**
     * Fixed at construction; every instance made by create carries the same value.
     */
    public final long value;

    public LastLoadAdsTimeWriter(long j, Continuation continuation) {
        super(2, continuation);
        this.value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LastLoadAdsTimeWriter lastLoadAdsTimeWriter = new LastLoadAdsTimeWriter(this.value, continuation);
        lastLoadAdsTimeWriter.preferences = obj;
        return lastLoadAdsTimeWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LastLoadAdsTimeWriter lastLoadAdsTimeWriter = (LastLoadAdsTimeWriter) create((K1.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped and Unit is returned instead.
        lastLoadAdsTimeWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((K1.b_2) this.preferences).d(android.support.v4.media.session.a_2.w("lastLoadAdsTime"), new Long(this.value));
        return Unit.INSTANCE;
    }
}
