/*
 * A zero-argument action that hands a fixed int to a stored callback. For index 0 to 3, callback
 * is cast to N8.c_2 and called with value boxed, and the action returns B8.x_2.a. For any other
 * index, callback is cast to I6.b_2, its e field is cast to F0.x_2, and the result of f(value) is
 * returned.
 */
package app.calendar.grouping;

public final class IntCallbackAction extends O8.j_2 implements N8.a_2 {
    public final Object callback;
    public final int value;

    public IntCallbackAction(Object callback, int value, int index) {
        super(0);
        this.index = index;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                ((N8.c_2) this.callback).invoke(Integer.valueOf(this.value));
                break;
            case 1:
                ((N8.c_2) this.callback).invoke(Integer.valueOf(this.value));
                break;
            case 2:
                ((N8.c_2) this.callback).invoke(Integer.valueOf(this.value));
                break;
            case 3:
                ((N8.c_2) this.callback).invoke(Integer.valueOf(this.value));
                break;
            default:
                // callback must be an I6.b_2 here; giving an N8.c_2 together with index 4 throws
                // ClassCastException.
                return ((F0.x_2) ((I6.b_2) this.callback).e).f(this.value);
        }
        return B8.x_2.a;
    }

    public final int index;
}
