package app.evvivia;

import F2.h;

import com.velrobex.chineselunarcalendar.data.model.Reminder;

import dao.ReminderDao;

import i2.n_2;
import i2.q_2;

import n2.i_2;

/**
 * Removes the reminder stored under the id derived from year, month and the leap-month flag.
 */
public final class ReminderRoomDeleteTask implements n8.a_2 {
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
        String id = Reminder.generateReminderRoomId(this.year, month, isLeapMonth);
        n_2 db = (n_2) dao.database;
        db.b();
        q_2 statementPool = (h) dao.statementPool;
        i_2 statement = statementPool.a();
        // A null id takes p(1) instead of J, so index 1 is set on both paths before execution.
        if (id == null) {
            statement.p(1);
        } else {
            statement.J(id, 1);
        }
        try {
            db.c();
            try {
                statement.c();
                db.n();
            } finally {
                db.j();
            }
        } finally {
            // The statement goes back to the pool in the outer finally, even if c(), n() or j()
            // throws.
            statementPool.g(statement);
        }
    }
}
