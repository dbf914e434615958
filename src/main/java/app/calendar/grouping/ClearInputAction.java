/*
 * Handles a clear action for the YiJi search input and reports the result through onSelect. It
 * reads Selection.isInSearchFilterMode and the current text in inputState. It then either sends
 * OnSearchYiJi with an empty query after emptying the text, or sends OnClearAllClick.INSTANCE. The
 * two switch branches are identical, so the index value never changes the outcome.
 */
package app.calendar.grouping;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ClearInputAction extends Lambda implements Function0 {
    public final Function1 $onSelect;
    public final MutableState $inputState;
    public final Selection $selection;

    public ClearInputAction(Selection selection, Function1 onSelect, MutableState inputState, int index) {
        super(0);
        this.index = index;
        this.$selection = selection;
        this.$onSelect = onSelect;
        this.$inputState = inputState;
    }

    // In search filter mode a non-blank query is cleared first; otherwise the whole selection is cleared.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Whitespace-only text counts as blank, so an input of "  " sends OnClearAllClick
                // rather than an empty search.
                if (this.$selection.isInSearchFilterMode && !StringsKt.isBlank((String) this.$inputState.getValue())) {
                    // The held text is emptied before the event goes out, so the field and the
                    // query sent both end as "".
                    this.$inputState.setValue("");
                    this.$onSelect.invoke(new OnSearchYiJi(""));
                } else {
                    this.$onSelect.invoke(OnClearAllClick.INSTANCE);
                }
                break;
            default:
                if (this.$selection.isInSearchFilterMode && !StringsKt.isBlank((String) this.$inputState.getValue())) {
                    this.$inputState.setValue("");
                    this.$onSelect.invoke(new OnSearchYiJi(""));
                } else {
                    this.$onSelect.invoke(OnClearAllClick.INSTANCE);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only picks a switch branch; both branches behave the same.
     */
    public final int index;
}
