package runtime;

import kotlin.jvm.internal.Lambda;

/** The Kotlin lambda base class (kotlin.jvm.internal.Lambda) under the name the ads code uses. */
public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
