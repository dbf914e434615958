/*
 * Suspend lambda that takes the value c returns for "user_has_ads_free_account" on the object it
 * is given and yields it as a boolean, false when that value is null. create copies manager into a
 * new instance and puts the first argument in preferences; invoke runs that new instance once with
 * Unit and returns its result.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdsFreeAccountReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public AdsFreeAccountReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsFreeAccountReader adsFreeAccountReader = new AdsFreeAccountReader(this.manager, continuation);
        adsFreeAccountReader.preferences = obj;
        return adsFreeAccountReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdsFreeAccountReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Boolean bool = (Boolean) preferences.c(android.support.v4.media.session.a_2.h("user_has_ads_free_account"));
        // Null gives false, the opposite of the consent reader's default of true.
        return bool != null ? bool.booleanValue() : false;
    }
}
