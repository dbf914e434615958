/*
 * Suspend lambda that takes the value c returns for "minTimeBetweenAds", wrapped by w, and yields
 * it boxed as a Long, with 180000 when that value is null. invoke builds a new instance through
 * create, which keeps the first argument in preferences and shares manager, then runs it once with
 * Unit and returns its result.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MinTimeBetweenAdsReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public MinTimeBetweenAdsReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MinTimeBetweenAdsReader minTimeBetweenAdsReader = new MinTimeBetweenAdsReader(this.manager, continuation);
        minTimeBetweenAdsReader.preferences = obj;
        return minTimeBetweenAdsReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MinTimeBetweenAdsReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Long l = (Long) preferences.c(android.support.v4.media.session.a_2.w("minTimeBetweenAds"));
        long longValue;
        // Any non-null value, including 0, is used as it stands; only null takes the default.
        if (l != null) {
            longValue = l.longValue();
        } else {
            // getClass() throws if manager is null, before the default of 180000 is taken.
            this.manager.getClass();
            longValue = 180000L;
        }
        return new Long(longValue);
    }
}
