/*
 * Suspend lambda that passes the name "user_has_paid_to_remove_ads", wrapped by h, together with
 * its boolean value boxed, to d on the object it is given. create copies value into a new instance
 * holding the first argument in preferences.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdsPaidWriter extends SuspendLambda implements Function2 {
    public Object preferences;
    public final boolean value;

    public AdsPaidWriter(boolean z, Continuation continuation) {
        super(2, continuation);
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsPaidWriter adsPaidWriter = new AdsPaidWriter(this.value, continuation);
        adsPaidWriter.preferences = obj;
        return adsPaidWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdsPaidWriter adsPaidWriter = (AdsPaidWriter) create((K1.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        adsPaidWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((K1.b_2) this.preferences).d(android.support.v4.media.session.a_2.h("user_has_paid_to_remove_ads"), Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
