package app.ui.callbacks;

/** BookmarkActivity's (empty) companion object. */
public final class BookmarkCompanion {
}
