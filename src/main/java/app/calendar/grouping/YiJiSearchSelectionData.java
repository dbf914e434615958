/*
 * An immutable pair of a LinkedHashMap and an isCompositeLabel flag. equals, hashCode and toString
 * cover both fields, and only the map is null-checked at construction.
 */
package app.calendar.grouping;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class YiJiSearchSelectionData {
    public final LinkedHashMap data;
    public final boolean isCompositeLabel;

    public YiJiSearchSelectionData(LinkedHashMap linkedHashMap, boolean isCompositeLabel) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "data");
        this.data = linkedHashMap;
        this.isCompositeLabel = isCompositeLabel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YiJiSearchSelectionData)) {
            return false;
        }
        YiJiSearchSelectionData yiJiSearchSelectionData = (YiJiSearchSelectionData) other;
        // Map equality ignores insertion order, so two instances whose maps hold the same entries
        // in different orders are equal even though they iterate differently.
        return Intrinsics.areEqual(this.data, yiJiSearchSelectionData.data) && this.isCompositeLabel == yiJiSearchSelectionData.isCompositeLabel;
    }

    @Override
    public final int hashCode() {
        // With a map hash of 7 and isCompositeLabel false, the result is 7*31+1237 = 1454.
        return (this.data.hashCode() * 31) + (this.isCompositeLabel ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "YiJiSearchSelectionData(data=" + this.data + ", isCompositeLabel=" + this.isCompositeLabel + ")";
    }
}
