package settings;

/** SettingsActivity's (empty) companion object. */
public final class SettingsCompanion {
}
