/*
 * Builds a ReminderRoom from the values fixed at construction and writes it through the
 * ReminderDao's insertion adapter inside one Room transaction. Because every input is final, each
 * run performs the same insert again.
 */
package app.evvivia;

import io.reactivex.rxjava3.functions.Action;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import dao.ReminderDao;

import androidx.room.RoomDatabase;

/**
 * Stores one reminder with the given title, under an id derived from month, day and the
 * leap-month flag.
 */
public final class InsertReminderTask implements Action {
    public final DatabaseHolder holder;
    public final int month;
    public final int day;
    public final boolean isLeapMonth;
    public final String title;

    public InsertReminderTask(DatabaseHolder holder, int month, int day, boolean isLeapMonth, String title) {
        this.holder = holder;
        this.month = month;
        this.day = day;
        this.isLeapMonth = isLeapMonth;
        this.title = title;
    }

    @Override
    public final void run() {
        DatabaseHolder holder = this.holder;
        int day = this.day;
        boolean isLeapMonth = this.isLeapMonth;
        // The id comes only from month, day and the leap flag. Two reminders for the same date and
        // flag therefore produce the same id.
        String id = Reminder.generateReminderRoomId(this.month, day, isLeapMonth);
        ReminderRoom room = new ReminderRoom();
        room.id = id;
        room.title = this.title;
        ReminderDao dao = holder.database.reminderDao();
        RoomDatabase db = dao.database;
        // Room throws here when this runs on the main thread, so the Action must be scheduled on a
        // background scheduler.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The title may be null; the row is written as built, with no check on it.
            dao.insertionAdapter.insert(room);
            db.setTransactionSuccessful();
        } finally {
            // This runs in finally, so an exception from insert ends the transaction without
            // marking it successful, and the write is rolled back.
            db.endTransaction();
        }
    }
}
