/*
 * Returns the rows of one table whose title contains the keyword, as a new ArrayList of room
 * objects. The variant picks the table: 0 searches BookmarkRoom, and any other value searches
 * ReminderRoom. Each branch binds the keyword, runs the query off the main thread, maps the id and
 * title columns, then closes the cursor and releases the query in finally.
 */
package app.evvivia;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

import dao.BookmarkDao;
import dao.ReminderDao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchRoomsCallable implements Callable {
    /**
     * Only 0 is tested. All other values take the reminder branch.
     */
    public final int variant;
    public final DatabaseHolder holder;
    /**
     * The keyword is bound as given, with no escaping, so % and _ inside it act as LIKE wildcards.
     */
    public final String keyword;

    /**
     * The constructor takes the variant as its last argument, after the keyword.
     */
    public SearchRoomsCallable(DatabaseHolder holder, String keyword, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                DatabaseHolder holder = this.holder;
                ArrayList bookmarkRoomList = new ArrayList<>();
                BookmarkDao dao = holder.database.bookmarkDao();
                // The keyword is wrapped in % on both sides, so "moon" matches "Full moon day".
                // SQLite's LIKE ignores ASCII case by default, and an empty keyword becomes '%%',
                // which matches every non-null title.
                RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkRoom WHERE title LIKE '%' || ? || '%'", 1);
                String keyword = this.keyword;
                // In SQLite, concatenating with NULL yields NULL, so a null keyword matches no
                // rows and returns an empty list.
                if (keyword == null) {
                    sqlQuery.bindNull(1);
                } else {
                    sqlQuery.bindString(1, keyword);
                }
                RoomDatabase db = dao.database;
                db.assertNotMainThread();
                // Room's query throws if it is called on the main thread, which the assert just
                // above checks first.
                Cursor cursor = db.query(sqlQuery, null);
                ArrayList bookmarkRooms;
                try {
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // The list is presized to the number of matches. No match gives an empty list,
                    // never null.
                    bookmarkRooms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        BookmarkRoom room = new BookmarkRoom();
                        // SQL NULL is mapped to a null field, both here and for the title column.
                        if (cursor.isNull(idIdx)) {
                            room.id = null;
                        } else {
                            room.id = cursor.getString(idIdx);
                        }
                        if (cursor.isNull(titleIdx)) {
                            room.title = null;
                        } else {
                            room.title = cursor.getString(titleIdx);
                        }
                        bookmarkRooms.add(room);
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when a column lookup
                    // or a row read throws.
                    cursor.close();
                    sqlQuery.release();
                }
                // The results are copied into a new list, so the caller owns the returned
                // instance.
                bookmarkRoomList.addAll(bookmarkRooms);
                return bookmarkRoomList;
            }
            // This mirrors case 0 for the ReminderRoom table through the ReminderDao.
            default: {
                DatabaseHolder holder = this.holder;
                ArrayList reminderRoomList = new ArrayList<>();
                ReminderDao dao = holder.database.reminderDao();
                // The same substring pattern as the bookmark query, so keyword behaviour,
                // including null and empty input, is identical for both tables.
                RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM ReminderRoom WHERE title LIKE '%' || ? || '%'", 1);
                String keyword = this.keyword;
                if (keyword == null) {
                    sqlQuery.bindNull(1);
                } else {
                    sqlQuery.bindString(1, keyword);
                }
                RoomDatabase db = dao.database;
                db.assertNotMainThread();
                Cursor cursor = db.query(sqlQuery, null);
                ArrayList reminderRooms;
                try {
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    reminderRooms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ReminderRoom room = new ReminderRoom();
                        if (cursor.isNull(idIdx)) {
                            room.id = null;
                        } else {
                            room.id = cursor.getString(idIdx);
                        }
                        if (cursor.isNull(titleIdx)) {
                            room.title = null;
                        } else {
                            room.title = cursor.getString(titleIdx);
                        }
                        reminderRooms.add(room);
                    }
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
                reminderRoomList.addAll(reminderRooms);
                return reminderRoomList;
            }
        }
    }
}
