/*
 * Deletes reminder rows through the ReminderDao's shared prepared statement, binding one id built
 * from the three fields. The statement is acquired from the DAO's pool, bound, and executed inside
 * a transaction. It is always released in an outer finally, so the pool gets it back whether or
 * not the update succeeds.
 */
package app.evvivia;


import io.reactivex.rxjava3.functions.Action;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import dao.ReminderDao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReminderRoomDeleteTask implements Action {
    public final DatabaseHolder holder;
    public final int year;
    public final int month;
    public final boolean isLeapMonth;

    public ReminderRoomDeleteTask(DatabaseHolder holder, int year, int month, boolean isLeapMonth) {
        this.holder = holder;
        this.year = year;
        this.month = month;
        this.isLeapMonth = isLeapMonth;
    }

    @Override
    public final void run() {
        ReminderDao dao = this.holder.database.reminderDao();
        int month = this.month;
        boolean isLeapMonth = this.isLeapMonth;
        // The year field is passed as the first argument to the same id generator that
        // InsertReminderTask calls with its month.
        String id = Reminder.generateReminderRoomId(this.year, month, isLeapMonth);
        RoomDatabase db = dao.database;
        db.assertNotMainThread();
        // The pooled statement is shared by every caller of this DAO, so each acquire must be
        // paired with the release below.
        SharedSQLiteStatement statementPool = dao.statementPool;
        SupportSQLiteStatement statement = statementPool.acquire();
        // A null id is bound as SQL NULL and not as a string.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // The outer try begins only after binding, while the inner try wraps just the transaction.
        // An exception from executeUpdateDelete still ends the transaction without marking it
        // successful, then releases the statement.
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statementPool.release(statement);
        }
    }
}
