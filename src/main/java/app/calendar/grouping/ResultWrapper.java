/*
 * Wraps a YiJiSearchResultData as a YiJiSearchUiState. Equality, hash code and text all come from
 * data.
 */
package app.calendar.grouping;

import kotlin.jvm.internal.Intrinsics;

public final class ResultWrapper implements YiJiSearchUiState {
    public final YiJiSearchResultData data;

    public ResultWrapper(YiJiSearchResultData yiJiSearchResultData) {
        this.data = yiJiSearchResultData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((ResultWrapper) other).data);
    }

    @Override
    public final int hashCode() {
        // The constructor does not null-check data, so hashCode throws NullPointerException for a
        // wrapper built with null, while equals still works through Intrinsics.areEqual.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Result(data=" + this.data + ")";
    }
}
