/*
 * A one-argument function whose result depends on caseIndex. Case 0 passes the argument as a
 * String to O8.i_2.e, and case 1 unboxes it as a Boolean; both return B8.x_2.a. Cases 2 and 3
 * return the argument's int value, and every other index returns its negation. The six shared
 * constants cover indices 0 to 5.
 */
package app.calendar.grouping;

public final class IndexedLambdaOne extends O8.j_2 implements N8.c_2 {
    public static final IndexedLambdaOne INT_IDENTITY = new IndexedLambdaOne(1, 2);
    public static final IndexedLambdaOne INT_IDENTITY_ALT = new IndexedLambdaOne(1, 3);
    public static final IndexedLambdaOne NEGATE_INT = new IndexedLambdaOne(1, 4);
    public static final IndexedLambdaOne NEGATE_INT_ALT = new IndexedLambdaOne(1, 5);
    public static final IndexedLambdaOne ITEM_CHECK = new IndexedLambdaOne(1, 0);
    public static final IndexedLambdaOne BOOLEAN_CONSUMER = new IndexedLambdaOne(1, 1);

    public IndexedLambdaOne(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.caseIndex) {
            case 0:
                O8.i_2.e("it", (String) argument);
                break;
            case 1:
                ((Boolean) argument).booleanValue();
                break;
            case 2:
                // intValue truncates: 3.9 gives 3, and a Long outside int range wraps to its low
                // 32 bits.
                return Integer.valueOf(((Number) argument).intValue());
            case 3:
                return Integer.valueOf(((Number) argument).intValue());
            case 4:
                // Negation is int arithmetic: 5 gives -5, and Integer.MIN_VALUE stays
                // Integer.MIN_VALUE because its negation overflows back to itself.
                return Integer.valueOf(-((Number) argument).intValue());
            default:
                // Any caseIndex above 4 lands here and also negates.
                return Integer.valueOf(-((Number) argument).intValue());
        }
        return B8.x_2.a;
    }

    /**
     * Set once in the constructor; it decides which switch branch runs.
     */
    public final int caseIndex;
}
