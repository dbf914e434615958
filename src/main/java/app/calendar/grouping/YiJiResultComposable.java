/*
 * Captures the arguments for AlmanacUtils.selectableTabRow: a modifier, two lists, a selected
 * index, a selection callback and two masks. Each invocation replays that call with the given
 * composer. The two lists are passed in constructor order, contents then descriptions.
 */
package app.calendar.grouping;

import java.util.List;

import almanac.util.AlmanacUtils;

public final class YiJiResultComposable extends O8.j_2 implements N8.e_2 {
    public final int $$changed;
    public final int $$default;
    public final int $selectedIndex;
    public final N8.c_2 $onSelect;
    public final d0.m_2 $modifier;
    public final List $yiItems;
    public final List jiItems;

    public YiJiResultComposable(d0.m_2 modifier, List contents, List descriptions, int selectedIndex, N8.c_2 onSelect, int changed, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$yiItems = contents;
        this.jiItems = descriptions;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.n_2 composer = (R.n_2) composerObject;
        ((Number) changedObject).intValue();
        // $$default passes through unchanged, while $$changed gets bit 0 set before R.o_2.R, so 8
        // becomes 9.
        AlmanacUtils.selectableTabRow(this.$modifier, this.$yiItems, this.jiItems, this.$selectedIndex, this.$onSelect, composer, R.o_2.R(this.$$changed | 1), this.$$default);
        return B8.x_2.a;
    }
}
