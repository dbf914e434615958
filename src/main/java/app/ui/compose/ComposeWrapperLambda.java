/*
 * Forwards a two-argument call to ChineseCalendarText with the values captured at construction.
 * Kind 0 calls renderList with source cast to ListItem, and every other kind calls renderGrid with
 * source cast to CacheSupplier. In both branches the second argument is unboxed but unused, and
 * the stored changed value is passed with bit 0 set.
 */
package app.ui.compose;

import B8.x_2;

import D.Q_2;

import R.n_2;

import cache.CacheSupplier;

import calendar.ChineseCalendarText;

import d0.m_2;

import listitems.ListItem;

import java.util.List;

public final class ComposeWrapperLambda extends O8.j_2 implements N8.e_2 {
    public final int kind;
    public final List items;
    /**
     * Source is stored as Object, so its type is checked only at the cast in invoke. A value that
     * does not match the kind throws ClassCastException there.
     */
    public final Object source;
    public final m_2 modifier;
    public final Q_2 padding;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ComposeWrapperLambda(List items, Object source, m_2 modifier, Q_2 padding, boolean flag, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.items = items;
        this.source = source;
        this.modifier = modifier;
        this.padding = padding;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) param1;
                ((Number) param2).intValue();
                // OR with 1 sets the lowest bit. For example, 0 becomes 1, and 6 becomes 7.
                int changedFlags = this.changed | 1;
                Q_2 padding = this.padding;
                boolean flag = this.flag;
                ChineseCalendarText.renderList(this.items, (ListItem) this.source, this.modifier, padding, flag, composer, changedFlags, this.defaults);
                return x_2.a;
            }
            default: {
                n_2 composer = (n_2) param1;
                ((Number) param2).intValue();
                // The same bit is set here as in case 0, and the remaining captured values are
                // forwarded in the same order.
                int changedFlags = this.changed | 1;
                Q_2 padding = this.padding;
                boolean flag = this.flag;
                ChineseCalendarText.renderGrid(this.items, (CacheSupplier) this.source, this.modifier, padding, flag, composer, changedFlags, this.defaults);
                return x_2.a;
            }
        }
    }
}
