package preferences;

/** Marker of the settings screen (SettingsActivity): the screen that shows the settings' error and result messages. */
public interface CrashToastSink {
}
