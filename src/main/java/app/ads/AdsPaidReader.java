/*
 * Suspend lambda that turns the value c returns for "user_has_paid_to_remove_ads" into a boolean,
 * with false for null. create makes a copy tied to the same manager and keeps its first argument
 * in preferences; invoke runs that copy at once with Unit and returns its result.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdsPaidReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public AdsPaidReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsPaidReader adsPaidReader = new AdsPaidReader(this.manager, continuation);
        adsPaidReader.preferences = obj;
        return adsPaidReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdsPaidReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Boolean bool = (Boolean) preferences.c(android.support.v4.media.session.a_2.h("user_has_paid_to_remove_ads"));
        // AdsPaidWriter uses the same name string, so a change to the name must be made in both
        // classes.
        return bool != null ? bool.booleanValue() : false;
    }
}
