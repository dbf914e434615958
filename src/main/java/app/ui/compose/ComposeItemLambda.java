/*
 * Puts three three-argument lambdas in one class, chosen by kind. Kind 0 takes an m_2 and a
 * composer, remembers an h3.g_2 built from insets and density, sets its four flags to true and its
 * four sizes to zero, and returns the m_2 combined with it. Kinds 1 and 2 call
 * ChineseCalendarText.renderSection: kind 1 passes a d0.g_2 wrapping the kind-0 singleton, and
 * kind 2 passes a value built from d0.j_2.b and 16. The three singletons fix kind at 0, 1 and 2,
 * and ComposableSingletons wraps the last two.
 */
package app.ui.compose;

import B8.x_2;

import R.n_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import calendar.ChineseCalendarText;

import d0.m_2;

import y0.c0_2;

public final class ComposeItemLambda extends O8.j_2 implements N8.f_2 {
    public static final ComposeItemLambda insetsModifier = new ComposeItemLambda(3, 0);
    public static final ComposeItemLambda emptyItem = new ComposeItemLambda(3, 1);
    public static final ComposeItemLambda paddedItem = new ComposeItemLambda(3, 2);
    /**
     * The kind is set once in the constructor and picks the switch branch on every call. Values
     * above 1 all run the default branch.
     */
    public final int kind;

    public ComposeItemLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        switch (this.kind) {
            case 0: {
                m_2 modifier = (m_2) param1;
                n_2 composer = (n_2) param2;
                ((Number) param3).intValue();
                composer.V(-1764407723);
                h3.j_2 insets = ((h3.c_2) (h3.k) composer.m(h3.m_2.a)).b;
                composer.V(1008551796);
                float zero = 0;
                S0.b_2 density = (S0.b_2) composer.m(c0_2.e);
                composer.V(-3686552);
                // The non-short-circuit | makes both g calls run on every call, even when the
                // first returns true.
                boolean changed = composer.g(density) | composer.g(insets);
                Object remembered = composer.L();
                // A new h3.g_2 is built only when either check reports true or the stored slot
                // holds R.j_2.a. Otherwise the stored instance is reused.
                if (changed || remembered == R.j_2.a) {
                    remembered = new h3.g_2(insets, density);
                    composer.g0(remembered);
                }
                composer.u(false);
                h3.g_2 padding = (h3.g_2) remembered;
                ParcelableSnapshotMutableState state = padding.c;
                Boolean enabled = Boolean.TRUE;
                // The same Boolean.TRUE instance is written to all four flag states.
                state.setValue(enabled);
                padding.d.setValue(enabled);
                padding.e.setValue(enabled);
                padding.f.setValue(enabled);
                // Each of the four S0.e_2 values wraps 0f, and a separate instance is created for
                // each slot.
                S0.e_2 start = new S0.e_2(zero);
                padding.g.setValue(start);
                S0.e_2 top = new S0.e_2(zero);
                padding.h.setValue(top);
                S0.e_2 end = new S0.e_2(zero);
                padding.i.setValue(end);
                S0.e_2 bottom = new S0.e_2(zero);
                padding.j.setValue(bottom);
                composer.u(false);
                m_2 result = androidx.compose.foundation.layout.b_2.f(modifier, padding);
                composer.u(false);
                return result;
            }
            case 1: {
                n_2 composer = (n_2) param2;
                int changed = ((Number) param3).intValue();
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed & 0x51 ^ 0x10) == 0 && composer.C()) {
                    composer.Q();
                } else {
                    ComposeItemLambda modifierFactory = insetsModifier;
                    ChineseCalendarText.renderSection(composer, new d0.g_2(modifierFactory));
                }
                return x_2.a;
            }
            default: {
                n_2 composer = (n_2) param2;
                int changed = ((Number) param3).intValue();
                if ((changed & 0x51 ^ 0x10) == 0 && composer.C()) {
                    composer.Q();
                } else {
                    // Unlike kind 1, this branch never uses insetsModifier.
                    ChineseCalendarText.renderSection(composer, androidx.compose.foundation.layout.c_2.b(d0.j_2.b, 16));
                }
                return x_2.a;
            }
        }
    }
}
