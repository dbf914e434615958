package app.calendar.grouping;

/**
 * index does not change behaviour, because both switch branches do the same thing.
 */
public final class ClearInputAction extends O8.j_2 implements N8.a_2 {
    public final N8.c_2 $onSelect;
    public final R.Q_2 $inputState;
    public final Selection $selection;

    public ClearInputAction(Selection selection, N8.c_2 onSelect, R.Q_2 inputState, int index) {
        super(0);
        this.index = index;
        this.$selection = selection;
        this.$onSelect = onSelect;
        this.$inputState = inputState;
    }

    // In search filter mode a non-blank query is cleared first; otherwise the whole selection is cleared.
    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                if (this.$selection.isInSearchFilterMode && !X8.n_2.U((String) this.$inputState.getValue())) {
                    // The field is emptied before the callback, so anything reading inputState
                    // during the callback sees the empty query.
                    this.$inputState.setValue("");
                    // Only the else branch sends OnClearAllClick. This branch sends an empty
                    // search instead.
                    this.$onSelect.invoke(new OnSearchYiJi(""));
                } else {
                    this.$onSelect.invoke(OnClearAllClick.INSTANCE);
                }
                break;
            default:
                if (this.$selection.isInSearchFilterMode && !X8.n_2.U((String) this.$inputState.getValue())) {
                    this.$inputState.setValue("");
                    this.$onSelect.invoke(new OnSearchYiJi(""));
                } else {
                    this.$onSelect.invoke(OnClearAllClick.INSTANCE);
                }
                break;
        }
        return B8.x_2.a;
    }

    public final int index;
}
