/*
 * Stores and reads reminder rows, each an id and a title, in the ReminderRoom table through Room.
 * The nested adapter and statement hold the insert-or-replace and delete SQL, and the instances
 * are held in this DAO's fields. getReminder runs a one-argument query against the database field
 * for a single id and builds an entity from the first row.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

/**
 * The reminder DAO in Room's generated (_Impl) form: the insert adapter (REPLACE), the delete
 * statement (both set by AppRoomDatabase_Impl), and the lookup by id. The other queries are inlined in app.evvivia.
 */
public final class ReminderDao {
    /**
     * These fields are not final and are null until assigned, so getReminder needs database set
     * before it is called.
     */
    public RoomDatabase database;
    public EntityInsertionAdapter<ReminderRoom> insertionAdapter;
    public SharedSQLiteStatement statementPool;

    /** Insert or replace one reminder row. */
    public static final class InsertAdapter extends EntityInsertionAdapter<ReminderRoom> {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `ReminderRoom` (`id`,`title`) VALUES (?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, ReminderRoom entity) {
            // A null field is bound as SQL NULL because bindString takes no null; the indexes 1
            // and 2 follow the column list.
            if (entity.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.id);
            }
            if (entity.title == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.title);
            }
        }
    }

    /** Delete the reminder row with the bound id. */
    public static final class DeleteStatement extends SharedSQLiteStatement {
        /**
         * Its single placeholder takes the id of the row to delete.
         */
        public DeleteStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "DELETE FROM ReminderRoom WHERE id = ?";
        }
    }

    /** The reminder stored under id (M_D_leap), or null. */
    public ReminderRoom getReminder(String id) {
        // A pooled query with one argument slot, released in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReminderRoom WHERE id = ?", 1);
        // A null id binds NULL, which no `id = ?` comparison matches, so the result is null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // This read blocks, and Room rejects it inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // Column indexes are found by name, and a missing column throws.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            ReminderRoom room = null;
            // Only the first row counts; with no row the method returns null.
            if (cursor.moveToFirst()) {
                room = new ReminderRoom();
                room.id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                room.title = cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx);
            }
            return room;
        } finally {
            // Closing the cursor and releasing the query also happen when a read throws.
            cursor.close();
            query.release();
        }
    }
}
