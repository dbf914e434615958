/*
 * Implements both bookmark and reminder merging, chosen by variant: 0 merges BookmarkRoom objects,
 * and any other value merges ReminderRoom objects. For each incoming room, one DAO lookup by id
 * decides whether to keep the room as it is, append its title to the stored one, or drop it. The
 * rows collected this way are written in one batch inside a single transaction. The lookups run
 * before that transaction opens, outside it.
 */
package app.evvivia;

import io.reactivex.rxjava3.functions.Action;
import android.text.TextUtils;

import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

import dao.BookmarkDao;
import dao.ReminderDao;

import timber.log.Timber;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Merges incoming rooms into the stored ones: titles that differ are joined with " | ",
 * unless the incoming title is already one of the joined parts.
 */
public final class RoomMergeTask implements Action {
    /**
     * Only 0 selects bookmarks. Every other value is treated as reminders, and the elements of
     * rooms must be of the matching type or the cast throws ClassCastException.
     */
    public final int variant;
    public final DatabaseHolder holder;
    /**
     * This is the same ArrayList the caller passed in. It is iterated and never modified.
     */
    public final List rooms;

    public RoomMergeTask(DatabaseHolder holder, ArrayList databaseList, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.rooms = databaseList;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                DatabaseHolder holder = this.holder;
                ArrayList bookmarkRoomList = new ArrayList<>();
                Iterator it = rooms.iterator();
                AppRoomDatabase database = holder.database;
                nextBookmark:
                while (it.hasNext()) {
                    BookmarkRoom room = (BookmarkRoom) it.next();
                    // There is one query per incoming room, made through a fresh bookmarkDao()
                    // call each time.
                    BookmarkRoom existing = database.bookmarkDao().getBookmark(room.id);
                    if (existing != null) {
                        // Both titles are trimmed and then compared, and trim() requires both to
                        // be non-null. For example, a stored "A" and an incoming " A " are equal,
                        // so nothing is written for that room.
                        if (!existing.title.trim().contentEquals(room.title.trim())) {
                            // A stored title without " | " is never split. A stored "A" with an
                            // incoming "B" goes straight to the append and becomes "A | B".
                            if (existing.title.contains(" | ")) {
                                // The pipe is escaped because split takes a regular expression. "A
                                // | B" splits into "A" and "B".
                                for (String part : existing.title.split(" \\| ")) {
                                    String str = "Existing Note: " + part;
                                    Object[] args = new Object[0];
                                    Timber.Forest.d(str, args);
                                    // This match is exact and untrimmed, and on a match the
                                    // labeled continue drops the room entirely. A stored "A | B"
                                    // with an incoming "B" leaves the row unchanged and unsaved.
                                    if (part.contentEquals(room.title)) {
                                        continue nextBookmark;
                                    }
                                }
                            }
                            // An empty incoming title is not appended, but the stored row is still
                            // added and rewritten with its title unchanged.
                            if (!TextUtils.isEmpty(room.title)) {
                                existing.title = existing.title + " | " + room.title;
                            }
                            bookmarkRoomList.add(existing);
                        }
                        // When the trimmed titles are equal, the stored row is neither changed nor
                        // added to the batch.
                        continue;
                    }
                    // An id with no stored row is inserted exactly as it arrived.
                    bookmarkRoomList.add(room);
                }
                BookmarkDao dao = database.bookmarkDao();
                RoomDatabase db = dao.database;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    // The whole batch goes through the insertion adapter in one transaction. An
                    // empty batch still opens and commits a transaction.
                    dao.insertionAdapter.insert(bookmarkRoomList);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
            }
            // This mirrors case 0 for ReminderRoom: the same trim comparison, split on " | ",
            // exact-part skip and append rules.
            default: {
                DatabaseHolder holder = this.holder;
                ArrayList reminderRoomList = new ArrayList<>();
                Iterator iterator = rooms.iterator();
                AppRoomDatabase database = holder.database;
                nextReminder:
                while (iterator.hasNext()) {
                    ReminderRoom room = (ReminderRoom) iterator.next();
                    ReminderRoom reminderRoom = database.reminderDao().getReminder(room.id);
                    if (reminderRoom != null) {
                        // As in case 0, both titles must be non-null because trim() is called on
                        // each.
                        if (!reminderRoom.title.trim().contentEquals(room.title.trim())) {
                            if (reminderRoom.title.contains(" | ")) {
                                for (String title : reminderRoom.title.split(" \\| ")) {
                                    String str = "Existing Note: " + title;
                                    Object[] args = new Object[0];
                                    Timber.Forest.d(str, args);
                                    if (title.contentEquals(room.title)) {
                                        continue nextReminder;
                                    }
                                }
                            }
                            // For example, a stored "A | B" with an incoming "C" becomes "A | B |
                            // C" and is added to the batch.
                            if (!TextUtils.isEmpty(room.title)) {
                                reminderRoom.title = reminderRoom.title + " | " + room.title;
                            }
                            reminderRoomList.add(reminderRoom);
                        }
                        continue;
                    }
                    reminderRoomList.add(room);
                }
                ReminderDao dao = database.reminderDao();
                RoomDatabase db = dao.database;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    dao.insertionAdapter.insert(reminderRoomList);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
            }
        }
    }
}
