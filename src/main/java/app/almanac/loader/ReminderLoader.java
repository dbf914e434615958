/*
 * Looks up the reminder stored for a month, day and flag. The row id is built by
 * Reminder.generateReminderRoomId from those three values. The result is an Optional holding a
 * Reminder, or an empty Optional when no row exists.
 */
package app.almanac.loader;

import kotlin.jvm.internal.Intrinsics;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;
import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import java.util.concurrent.Callable;

public final class ReminderLoader implements Callable {

    public final LanguageRepository repository;

    public final int month;

    public final int day;

    public final boolean flag;

    /**
     * The three values are kept as given and combined into the row id only when call runs.
     */
    public ReminderLoader(LanguageRepository repository, int month, int day, boolean flag) {
        this.repository = repository;
        this.month = month;
        this.day = day;
        this.flag = flag;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LanguageRepository repository = this.repository;
        // Throws if the repository is null.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Two loaders built with equal month, day and flag read the same row, because the id
        // depends only on these values.
        ReminderRoom reminderRoom = repository.roomDbHelper.database.reminderDao().getReminder(Reminder.generateReminderRoomId(this.month, this.day, this.flag));
        return reminderRoom != null ? new Optional(new Reminder(reminderRoom)) : new Optional(null);
    }
}
