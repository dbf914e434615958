package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/** kotlin.collections toMutableMap under the name the billing code calls. */
public final class MapUtils {
    private MapUtils() {}

    public static Map copy(Map map) { return new LinkedHashMap(map); }
}
