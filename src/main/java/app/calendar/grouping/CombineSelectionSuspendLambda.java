/*
 * Packs four combined inputs, two B8.i_2 pairs, a boolean and a string, into one Tuple4 in that
 * order.
 */
package app.calendar.grouping;

import app.text.Tuple4;

public final class CombineSelectionSuspendLambda extends H8.i_2 implements N8.h {
    public boolean flag;
    public B8.i_2 pair1;
    public B8.i_2 pair2;
    public String text;

    public CombineSelectionSuspendLambda(int arity, F8.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object f(Object first, Object second, Object flagValue, Object textValue, Object continuation) {
        CombineSelectionSuspendLambda combineSelectionSuspendLambda = new CombineSelectionSuspendLambda(5, (F8.d_2) continuation);
        combineSelectionSuspendLambda.pair1 = (B8.i_2) first;
        combineSelectionSuspendLambda.pair2 = (B8.i_2) second;
        // The flag is unboxed, so a null third argument throws NullPointerException here.
        combineSelectionSuspendLambda.flag = ((Boolean) flagValue).booleanValue();
        combineSelectionSuspendLambda.text = (String) textValue;
        return combineSelectionSuspendLambda.invokeSuspend(B8.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        B8.i_2 firstPair = this.pair1;
        B8.i_2 secondPair = this.pair2;
        // Tuple4 order matches the argument order of f: first pair, second pair, flag, text.
        return new Tuple4(firstPair, secondPair, Boolean.valueOf(this.flag), this.text);
    }
}
