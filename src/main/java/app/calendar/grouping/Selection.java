/*
 * An immutable YiJiSearchUiState that pairs YiJiSearchSelectionData with the isInSearchFilterMode
 * flag. ClearInputAction reads the flag to choose between emptying the query and clearing
 * everything. equals, hashCode and toString cover both fields.
 */
package app.calendar.grouping;

import kotlin.jvm.internal.Intrinsics;

public final class Selection implements YiJiSearchUiState {
    public final YiJiSearchSelectionData data;
    public final boolean isInSearchFilterMode;

    public Selection(YiJiSearchSelectionData yiJiSearchSelectionData, boolean isInSearchFilterMode) {
        this.data = yiJiSearchSelectionData;
        this.isInSearchFilterMode = isInSearchFilterMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) other;
        // data is compared with Intrinsics.areEqual, so two Selections are equal when their
        // selection data are equal and their flags match, even if the data objects differ.
        return Intrinsics.areEqual(this.data, selection.data) && this.isInSearchFilterMode == selection.isInSearchFilterMode;
    }

    @Override
    public final int hashCode() {
        // The flag hashes to 1231 for true and 1237 for false. With a data hash of 10 in filter
        // mode, the result is 10*31+1231 = 1541.
        return (this.data.hashCode() * 31) + (this.isInSearchFilterMode ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Selection(data=" + this.data + ", isInSearchFilterMode=" + this.isInSearchFilterMode + ")";
    }
}
