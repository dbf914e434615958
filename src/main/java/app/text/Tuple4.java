/*
 * Immutable four-value tuple. equals compares the slots in order with O8.i_2.a and stops at the
 * first mismatch. hashCode folds the four slot hashes with a multiplier of 31, and a null slot
 * counts as 0.
 */
package app.text;

import O8.i_2;

public final class Tuple4 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Tuple4(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple4)) {
            return false;
        } else {
            Tuple4 tuple = (Tuple4) other;
            // The checks run first to fourth, so later slots are compared only when the earlier
            // ones match.
            if (!i_2.a(this.first, tuple.first)) {
                return false;
            } else if (!i_2.a(this.second, tuple.second)) {
                return false;
            } else if (!i_2.a(this.third, tuple.third)) {
                return false;
            } else {
                return i_2.a(this.fourth, tuple.fourth);
            }
        }
    }

    @Override
    public final int hashCode() {
        Object value = this.first;
        int lastHash = 0;
        // Each slot is added and then multiplied by 31, except the last. For hashes 1, 2, 3 and 4
        // this gives ((1*31 + 2)*31 + 3)*31 + 4 = 31810; overflow wraps around in int.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.second;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.third;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.fourth;
        if (value != null) {
            lastHash = value.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public final String toString() {
        // The labels t1 to t4 stand for first to fourth, in that order.
        return "NTuple4(t1=" + this.first + ", t2=" + this.second + ", t3=" + this.third + ", t4=" + this.fourth + ")";
    }
}
