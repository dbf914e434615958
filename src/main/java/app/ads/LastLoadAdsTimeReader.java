/*
 * Suspend lambda that yields, as a boxed Long, the value c returns for "lastLoadAdsTime", or 0
 * when that value is null. create makes a new instance sharing manager with the first argument in
 * preferences; invoke runs it once with Unit and returns its result.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LastLoadAdsTimeReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public LastLoadAdsTimeReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LastLoadAdsTimeReader lastLoadAdsTimeReader = new LastLoadAdsTimeReader(this.manager, continuation);
        lastLoadAdsTimeReader.preferences = obj;
        return lastLoadAdsTimeReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastLoadAdsTimeReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Long l2 = (Long) preferences.c(android.support.v4.media.session.a_2.w("lastLoadAdsTime"));
        // A null and a stored 0 both come back as 0; LastLoadAdsTimeWriter uses the same name
        // string.
        return new Long(l2 != null ? l2.longValue() : 0L);
    }
}
