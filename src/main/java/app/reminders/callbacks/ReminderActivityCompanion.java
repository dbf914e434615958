package app.reminders.callbacks;

/** ReminderActivity's (empty) companion object. */
public final class ReminderActivityCompanion {
}
