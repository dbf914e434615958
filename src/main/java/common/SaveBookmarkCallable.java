package common;

import app.evvivia.DatabaseHolder;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;

import dao.BookmarkDao;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** Stores the bookmark of the given day (id yyyyMMdd) with the given note, replacing one stored for that day. */
public final class SaveBookmarkCallable implements Callable<Object> {
    public final DatabaseHolder holder;
    public final Calendar calendar;
    public final String title;

    public SaveBookmarkCallable(DatabaseHolder holder, Calendar calendar, String title) {
        this.holder = holder;
        this.calendar = calendar;
        this.title = title;
    }

    @Override
    public Object call() {
        BookmarkRoom room = new BookmarkRoom();
        room.id = Bookmark.generateBookmarkRoomId(calendar);
        room.title = title;
        BookmarkDao dao = holder.database.bookmarkDao();
        dao.database.assertNotMainThread();
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(room);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return room;
    }
}
