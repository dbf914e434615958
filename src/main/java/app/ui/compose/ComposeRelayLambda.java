/*
 * Forwards a two-argument call to one of three composable functions, chosen by kind, passing along
 * the flag, content and int values captured at construction. Kind 0 calls RelayContainer.show,
 * kind 1 calls RelayItems.show, and every other kind calls RelayContainer.showAction. The second
 * argument is unboxed and then ignored.
 */
package app.ui.compose;

import B8.x_2;

import R.n_2;
import R.o_2;

import container.RelayContainer;

import relay.RelayItems;

public final class ComposeRelayLambda extends O8.j_2 implements N8.e_2 {
    public final int kind;
    public final boolean flag;
    /**
     * Its actual type must match the kind: N8.e_2 for kinds 0 and 1, N8.a_2 for the rest. A
     * mismatch throws ClassCastException.
     */
    public final B8.c_2 content;
    public final int changed;
    public final int defaults;

    public ComposeRelayLambda(boolean flag, B8.c_2 content, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int variant = this.kind;
        n_2 composer = (n_2) param1;
        ((Number) param2).intValue();
        switch (variant) {
            case 0: {
                // The lowest bit is forced on, so a changed value of 4 is passed on as 5.
                int changedFlags = this.changed | 1;
                RelayContainer.show(this.flag, (N8.e_2) this.content, composer, changedFlags, this.defaults);
                return x_2.a;
            }
            case 1: {
                // Only this branch passes the value through o_2.R after setting bit 0.
                int changedFlags = o_2.R(this.changed | 1);
                RelayItems.show(this.flag, (N8.e_2) this.content, composer, changedFlags, this.defaults);
                return x_2.a;
            }
            default: {
                int changedFlags = this.changed | 1;
                RelayContainer.showAction(this.flag, (N8.a_2) this.content, composer, changedFlags, this.defaults);
                return x_2.a;
            }
        }
    }
}
