package checks;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null checks (kotlin.jvm.internal.Intrinsics) under the names the billing code calls. */
public final class NullChecks {
    private NullChecks() {}

    public static void requireParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireValue(Object value) { Intrinsics.checkNotNull(value); }

    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
