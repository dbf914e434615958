package iterables;

import java.util.Collection;

/** kotlin.collections collectionSizeOrDefault under the name the SKU query calls. */
public final class IterableSizes {
    private IterableSizes() {}

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
