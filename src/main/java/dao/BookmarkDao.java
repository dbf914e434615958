/*
 * Stores and reads bookmark rows, each an id and a title, in the BookmarkRoom table through Room.
 * The constructor builds an insert adapter and a delete statement against the given database once,
 * and both are reused afterwards. getBookmark runs a one-argument query for a single id and turns
 * the first row it returns into an entity.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;

/**
 * The bookmark DAO in Room's generated (_Impl) form: the insert adapter (REPLACE), the delete
 * statement, and the lookup by id. The other queries are inlined in app.evvivia.
 */
public final class BookmarkDao {
    public final RoomDatabase database;
    /**
     * Binds each entity's id and title to the two placeholders in column order, so inserting an id
     * that is already stored replaces that row's title instead of failing.
     */
    public final EntityInsertionAdapter<BookmarkRoom> insertionAdapter;
    /**
     * A shared statement whose single placeholder is the id of the row to delete.
     */
    public final SharedSQLiteStatement deleteStatement;

    public BookmarkDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BookmarkRoom>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BookmarkRoom` (`id`,`title`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkRoom entity) {
                // bindString does not accept null, so a null field is bound as SQL NULL; parameter
                // indexes start at 1 and follow the column list (id, title).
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
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM BookmarkRoom WHERE id = ?";
            }
        };
    }

    /** The bookmark stored under id (yyyyMMdd), or null. */
    public BookmarkRoom getBookmark(String id) {
        // Takes a pooled query with one argument slot; the finally block gives it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkRoom WHERE id = ?", 1);
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so the result is then null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Room refuses to run this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // Columns are looked up by name, and a missing column throws before any row is read.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            BookmarkRoom room = null;
            // Only the first row is read; with no row the method returns null.
            if (cursor.moveToFirst()) {
                room = new BookmarkRoom();
                room.id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                room.title = cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx);
            }
            return room;
        } finally {
            // The cursor is closed and the query released even when reading a column throws.
            cursor.close();
            query.release();
        }
    }
}
