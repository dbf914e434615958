/*
 * A stateless YiJiSearchUiState with one shared INSTANCE; without an equals override, equality is
 * by identity.
 */
package app.calendar.grouping;

public final class EmptySelectionState implements YiJiSearchUiState {
    public static final EmptySelectionState INSTANCE = new EmptySelectionState();
}
