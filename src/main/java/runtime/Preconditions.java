package runtime;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null checks (kotlin.jvm.internal.Intrinsics) under the names the billing/ads code calls
 *  (checks.Preconditions is the same class under the other package name the code imports). */
public class Preconditions {
    protected Preconditions() {}

    public static void checkParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkParameterNotNull(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkExpression(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkExpressionNotNull(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
}
