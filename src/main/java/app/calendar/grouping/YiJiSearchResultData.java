/*
 * An immutable value behind a search result. It holds a label, a description, start and end date
 * pairs of Calendar and String, an isYiSelected flag and the result map. equals, hashCode and
 * toString each cover all six fields.
 */
package app.calendar.grouping;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class YiJiSearchResultData {
    public final Pair<java.util.Calendar, String> endDateLabel;
    public final boolean isYiSelected;
    public final Map result;
    public final Pair<java.util.Calendar, String> startDateLabel;
    public final String yiJiDescription;
    public final String yiJiLabel;

    /**
     * Only yiJiLabel, yiJiDescription and result go through Intrinsics.checkNotNullParameter. The
     * two date labels do not.
     */
    public YiJiSearchResultData(String yiJiLabel, String yiJiDescription, Pair<java.util.Calendar, String> startDateLabel, Pair<java.util.Calendar, String> endDateLabel, boolean isYiSelected, Map result) {
        Intrinsics.checkNotNullParameter(yiJiLabel, "yiJiLabel");
        Intrinsics.checkNotNullParameter(yiJiDescription, "yiJiDescription");
        Intrinsics.checkNotNullParameter(result, "result");
        this.yiJiLabel = yiJiLabel;
        this.yiJiDescription = yiJiDescription;
        this.startDateLabel = startDateLabel;
        this.endDateLabel = endDateLabel;
        this.isYiSelected = isYiSelected;
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YiJiSearchResultData)) {
            return false;
        }
        YiJiSearchResultData yiJiSearchResultData = (YiJiSearchResultData) other;
        return Intrinsics.areEqual(this.yiJiLabel, yiJiSearchResultData.yiJiLabel) && Intrinsics.areEqual(this.yiJiDescription, yiJiSearchResultData.yiJiDescription) && Intrinsics.areEqual(this.startDateLabel, yiJiSearchResultData.startDateLabel) && Intrinsics.areEqual(this.endDateLabel, yiJiSearchResultData.endDateLabel) && this.isYiSelected == yiJiSearchResultData.isYiSelected && Intrinsics.areEqual(this.result, yiJiSearchResultData.result);
    }

    @Override
    public final int hashCode() {
        // Fields fold with multiplier 31 in this order: label, description, start, end, flag,
        // result. With hashes 1, 2, 3, 4, true and 5, the steps run 1023, then 31806, then 986110,
        // then 987341, then 30607576.
        int labelHash = (this.yiJiLabel.hashCode() * 31 + this.yiJiDescription.hashCode()) * 31;
        // startDateLabel is dereferenced here, so a null start pair throws NullPointerException,
        // although equals accepts it through Intrinsics.areEqual.
        int startHash = (this.startDateLabel.hashCode() + labelHash) * 31;
        // int arithmetic wraps silently on overflow; the flag adds 1231 for true and 1237 for
        // false before the last multiply.
        return this.result.hashCode() + ((((this.endDateLabel.hashCode() + startHash) * 31) + (this.isYiSelected ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        return "YiJiSearchResultData(yiJiLabel=" + this.yiJiLabel + ", yiJiDescription=" + this.yiJiDescription + ", startDateLabel=" + this.startDateLabel + ", endDateLabel=" + this.endDateLabel + ", isYiSelected=" + this.isYiSelected + ", result=" + this.result + ")";
    }
}
