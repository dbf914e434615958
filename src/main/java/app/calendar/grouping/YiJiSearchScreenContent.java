/*
 * Captures yiJiData, isCompositeLabel, dismiss, confirm and select callbacks, a content lambda and
 * a changed mask. On each invocation it passes them with the composer to
 * AlmanacHelpers.renderYiJiCategories. The data and flag have the same types as the fields of
 * YiJiSearchSelectionData.
 */
package app.calendar.grouping;

import java.util.LinkedHashMap;

import app.almanac.util.AlmanacHelpers;

public final class YiJiSearchScreenContent extends O8.j_2 implements N8.e_2 {
    public final N8.e_2 $content;
    public final N8.a_2 $onConfirm;
    public final N8.a_2 $onDismiss;
    public final N8.c_2 $onSelect;
    public final int $changed;
    public final boolean $isCompositeLabel;
    public final LinkedHashMap $yiJiData;

    public YiJiSearchScreenContent(LinkedHashMap yiJiData, boolean isCompositeLabel, N8.a_2 onDismiss, N8.a_2 onConfirm, N8.c_2 onSelect, N8.e_2 content, int changed) {
        super(2);
        this.$yiJiData = yiJiData;
        this.$isCompositeLabel = isCompositeLabel;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$onSelect = onSelect;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.n_2 composer = (R.n_2) composerObject;
        ((Number) changedObject).intValue();
        AlmanacHelpers.renderYiJiCategories(this.$yiJiData, this.$isCompositeLabel, this.$onDismiss, this.$onConfirm, this.$onSelect, this.$content, composer, R.o_2.R(this.$changed | 1));
        return B8.x_2.a;
    }
}
