/*
 * Keeps two shared static Z.b_2 instances, each built once from a fixed integer key and one of
 * ComposeItemLambda's singletons.
 */
package app.ui.compose;

public abstract class ComposableSingletons {
    public static final Z.b_2 contentOne = new Z.b_2(-985531293, false, ComposeItemLambda.emptyItem);
    public static final Z.b_2 contentTwo = new Z.b_2(-985538286, false, ComposeItemLambda.paddedItem);
}
