/*
 * Merges one incoming B8.i_2 entry into defaultValue. If the entry's J side is an empty
 * Collection, defaultValue is returned unchanged. Otherwise a new LinkedHashMap gets the entry's
 * I→J mapping first and then every mapping of defaultValue.I, and it is paired with
 * defaultValue.J. invoke always goes through create, so each call works on a new instance that
 * carries only defaultValue and the argument.
 */
package app.calendar.grouping;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MergeSelectionSuspendLambda extends H8.i_2 implements N8.e_2 {
    public Object value;
    public final B8.i_2 defaultValue;

    public MergeSelectionSuspendLambda(B8.i_2 defaultValue, F8.d_2 continuation) {
        super(2, continuation);
        this.defaultValue = defaultValue;
    }

    @Override
    public final F8.d_2 create(Object argument, F8.d_2 continuation) {
        MergeSelectionSuspendLambda mergeSelectionSuspendLambda = new MergeSelectionSuspendLambda(this.defaultValue, continuation);
        mergeSelectionSuspendLambda.value = argument;
        return mergeSelectionSuspendLambda;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        return ((MergeSelectionSuspendLambda) create((B8.i_2) argument, (F8.d_2) continuation)).invokeSuspend(B8.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        B8.a_2.d(result);
        B8.i_2 entry = (B8.i_2) this.value;
        B8.i_2 merged = this.defaultValue;
        // entry.J must be a Collection or the cast throws.
        if (!((Collection) entry.J).isEmpty()) {
            // The incoming entry goes ahead of the existing ones.
            LinkedHashMap map = new LinkedHashMap<>();
            map.put(entry.I, entry.J);
            // putAll runs after put, so a key shared with defaultValue keeps the first position
            // but takes the default's value. For example, incoming k→[a] with default {k→[b],
            // m→[c]} yields {k→[b], m→[c]}.
            map.putAll((Map) merged.I);
            // defaultValue's map is copied, not changed, so the same defaultValue can be reused
            // across calls.
            merged = new B8.i_2(map, merged.J);
        }
        return merged;
    }
}
