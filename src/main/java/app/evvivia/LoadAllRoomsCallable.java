/*
 * Reads every row of one table through a Room DAO's database and returns the rows as a new
 * ArrayList of room objects. The variant picks the table: 0 reads BookmarkRoom, and any other
 * value reads ReminderRoom. Both branches follow the same order: acquire the query, check the
 * thread, query, map each row, then close the cursor and release the query in finally.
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

public final class LoadAllRoomsCallable implements Callable {
    /**
     * Only 0 is tested. Every other value, including negative ones, falls to the reminder branch.
     */
    public final int variant;
    public final DatabaseHolder holder;

    /**
     * The constructor takes its arguments in a different order from the fields it fills; the
     * variant is the second argument.
     */
    public LoadAllRoomsCallable(DatabaseHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                DatabaseHolder holder = this.holder;
                ArrayList bookmarkRoomList = new ArrayList<>();
                BookmarkDao dao = holder.database.bookmarkDao();
                // The statement has no placeholders, so it is acquired with zero bind arguments
                // and nothing is bound before the query.
                RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM BookmarkRoom", 0);
                RoomDatabase db = dao.database;
                // The query throws if it is called on the main thread, so call() must run off it,
                // for example from a Callable scheduled in the background.
                db.assertNotMainThread();
                // The null argument means the query is run without a cancellation signal.
                Cursor cursor = db.query(sqlQuery, null);
                ArrayList list;
                try {
                    // Each column index is looked up once, before the loop. A missing column makes
                    // this throw, and the finally block still closes the cursor.
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    // The list is presized to the cursor's row count. An empty table gives an
                    // empty list rather than null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        BookmarkRoom room = new BookmarkRoom();
                        // SQL NULL becomes a Java null field instead of being read as a string.
                        // The title column is handled the same way.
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
                        list.add(room);
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query in finally returns the
                    // query to Room's pool even when mapping a row throws.
                    cursor.close();
                    sqlQuery.release();
                }
                // The mapped rows are copied into a second list, so the caller receives a fresh
                // list whose order is the cursor's order.
                bookmarkRoomList.addAll(list);
                return bookmarkRoomList;
            }
            // This mirrors case 0 line for line, but reads ReminderRoom rows through the
            // ReminderDao.
            default: {
                DatabaseHolder databaseHolder = this.holder;
                ArrayList roomList = new ArrayList<>();
                ReminderDao reminderDao = databaseHolder.database.reminderDao();
                RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM ReminderRoom", 0);
                RoomDatabase db = reminderDao.database;
                db.assertNotMainThread();
                Cursor cursor = db.query(sqlQuery, null);
                ArrayList list;
                try {
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ReminderRoom reminderRoom = new ReminderRoom();
                        if (cursor.isNull(idIdx)) {
                            reminderRoom.id = null;
                        } else {
                            reminderRoom.id = cursor.getString(idIdx);
                        }
                        if (cursor.isNull(titleIdx)) {
                            reminderRoom.title = null;
                        } else {
                            reminderRoom.title = cursor.getString(titleIdx);
                        }
                        list.add(reminderRoom);
                    }
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
                roomList.addAll(list);
                return roomList;
            }
        }
    }
}
