/*
 * Value object pairing a preference key with an optional Long, comparing, hashing and printing by
 * both fields.
 */
package app.data;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry that = (PreferenceEntry) other;
        String thisKey = this.key;
        String otherKey = that.key;
        if (!intrinsics.NullChecks.areEqual(thisKey, otherKey)) {
            return false;
        }
        if (!intrinsics.NullChecks.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the key's hash plus the value's hash, with a null value counting as 0,
        // so entries that are equal hash alike.
        int result = this.key.hashCode() * 31;
        Long value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        // Prints as Preference(key=..., value=...), and a null value appears as null.
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
