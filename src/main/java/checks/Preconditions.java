package checks;

/** runtime.Preconditions (the Kotlin null checks) under the other package name the billing/ads code imports. */
public final class Preconditions extends runtime.Preconditions {
    private Preconditions() {}
}
