/*
 * Immutable pair with value equality: equals compares both slots with Kotlin's null-tolerant
 * Intrinsics.areEqual, and hashCode combines the slots in a way that is consistent with equals.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Tuple2 {
    public final Object t1;
    public final Object t2;

    /**
     * The parameters must be Serializable, but the fields are plain Object.
     */
    public Tuple2(Serializable t1, Serializable t2) {
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple2)) {
            return false;
        } else {
            Tuple2 tuple = (Tuple2) other;
            if (!Intrinsics.areEqual(t1, tuple.t1)) {
                return false;
            } else if (!Intrinsics.areEqual(t2, tuple.t2)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        Object value = t1;
        int secondHash = 0;
        // A null slot counts as 0. If t1 hashes to 2 and t2 to 5, the result is 2 * 31 + 5 = 67;
        // larger hashes wrap around in int without an error.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = t2;
        if (value != null) {
            secondHash = value.hashCode();
        }

        return result + secondHash;
    }

    @Override
    public final String toString() {
        return "NTuple2(t1=" + t1 + ", t2=" + t2 + ")";
    }
}
