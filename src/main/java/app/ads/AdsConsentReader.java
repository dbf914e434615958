/*
 * Suspend lambda that takes the value c returns for "user_has_consent_to_receive_ads" on the
 * object it is given and turns it into a boolean, defaulting to true when that value is null.
 * invoke builds a fresh instance through create, which keeps the first argument in preferences,
 * then runs invokeSuspend on it at once with Unit. The manager is shared with every copy create
 * makes.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdsConsentReader extends SuspendLambda implements Function2 {
    public final AdsDecisionManager manager;
    public Object preferences;

    public AdsConsentReader(AdsDecisionManager adsDecisionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = adsDecisionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsConsentReader adsConsentReader = new AdsConsentReader(this.manager, continuation);
        adsConsentReader.preferences = obj;
        return adsConsentReader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdsConsentReader) create((K1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, so nothing below runs in that case.
        ResultKt.throwOnFailure(obj);
        K1.b_2 preferences = (K1.b_2) this.preferences;
        AdsPreferenceKeys.Companion.getClass();
        Boolean bool = (Boolean) preferences.c(android.support.v4.media.session.a_2.h("user_has_consent_to_receive_ads"));
        boolean booleanValue;
        // A non-null false stays false; only null falls through to the default of true.
        if (bool != null) {
            booleanValue = bool.booleanValue();
        } else {
            // getClass() throws if manager is null, before the default is taken.
            this.manager.getClass();
            booleanValue = true;
        }
        return booleanValue;
    }
}
