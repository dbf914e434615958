/*
 * Captures a modifier, font size, line height and changed mask, and on each invocation calls
 * AlmanacUtils.backgroundBar again with them and the given composer.
 */
package app.calendar.grouping;

import almanac.util.AlmanacUtils;

public final class YiJiLabelComposable extends O8.j_2 implements N8.e_2 {
    public final int $$changed;
    public final float $fontSize;
    public final long $lineHeight;
    public final d0.m_2 $modifier;

    public YiJiLabelComposable(d0.m_2 modifier, float fontSize, long lineHeight, int changed) {
        super(2);
        this.$modifier = modifier;
        this.$fontSize = fontSize;
        this.$lineHeight = lineHeight;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.n_2 composer = (R.n_2) composerObject;
        ((Number) changedObject).intValue();
        AlmanacUtils.backgroundBar(this.$modifier, this.$fontSize, this.$lineHeight, composer, R.o_2.R(this.$$changed | 1));
        return B8.x_2.a;
    }
}
