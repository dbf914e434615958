package functions;

import kotlin.jvm.functions.Function0;

/** A Kotlin function of no arguments (kotlin.jvm.functions.Function0) under the name the ads code uses. */
public interface NoArgFunction extends Function0<Object> {}
