package app.calendar.grouping;

import java.util.Map;

public final class YiJiSearchResultData {
    public final B8.i_2 endDateLabel;
    public final boolean isYiSelected;
    /**
     * This can be any Map. Map hashes sum the entry hashes, so entry order does not affect
     * hashCode.
     */
    public final Map result;
    public final B8.i_2 startDateLabel;
    public final String yiJiDescription;
    public final String yiJiLabel;

    /**
     * Only yiJiLabel, yiJiDescription and result go through O8.i_2.e. The two date labels do not.
     */
    public YiJiSearchResultData(String yiJiLabel, String yiJiDescription, B8.i_2 startDateLabel, B8.i_2 endDateLabel, boolean isYiSelected, Map result) {
        O8.i_2.e("yiJiLabel", yiJiLabel);
        O8.i_2.e("yiJiDescription", yiJiDescription);
        O8.i_2.e("result", result);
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
        return O8.i_2.a(this.yiJiLabel, yiJiSearchResultData.yiJiLabel) && O8.i_2.a(this.yiJiDescription, yiJiSearchResultData.yiJiDescription) && O8.i_2.a(this.startDateLabel, yiJiSearchResultData.startDateLabel) && O8.i_2.a(this.endDateLabel, yiJiSearchResultData.endDateLabel) && this.isYiSelected == yiJiSearchResultData.isYiSelected && O8.i_2.a(this.result, yiJiSearchResultData.result);
    }

    @Override
    public final int hashCode() {
        int labelHash = b2.a_2.e(this.yiJiLabel.hashCode() * 31, 31, this.yiJiDescription);
        // startDateLabel and endDateLabel must be non-null here, or hashCode throws
        // NullPointerException.
        int startHash = (this.startDateLabel.hashCode() + labelHash) * 31;
        // Fields are folded in declaration order with a factor of 31. isYiSelected adds 1231 when
        // true or 1237 when false before the last multiply, and the result hash is added last.
        return this.result.hashCode() + ((((this.endDateLabel.hashCode() + startHash) * 31) + (this.isYiSelected ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        return "YiJiSearchResultData(yiJiLabel=" + this.yiJiLabel + ", yiJiDescription=" + this.yiJiDescription + ", startDateLabel=" + this.startDateLabel + ", endDateLabel=" + this.endDateLabel + ", isYiSelected=" + this.isYiSelected + ", result=" + this.result + ")";
    }
}
