/*
 * Deletes one bookmark row as an RxJava Action by using the DAO's shared delete statement inside a
 * transaction.
 */
package tasks;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.evvivia.DatabaseHolder;

import com.velrobex.chineselunarcalendar.data.model.Bookmark;

import dao.BookmarkDao;

import io.reactivex.rxjava3.functions.Action;

import java.util.Calendar;

/** Kind 5: deletes the bookmark of the calendar's day (id yyyyMMdd). */
public final class DatabaseTask implements Action {
    public final DatabaseHolder holder;
    public final int kind;
    public final Calendar calendar;

    public DatabaseTask(DatabaseHolder holder, int kind, Calendar calendar) {
        this.holder = holder;
        this.kind = kind;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        BookmarkDao dao = holder.database.bookmarkDao();
        String id = Bookmark.generateBookmarkRoomId(calendar);
        // Room throws here on the main thread, so this Action must run on a background scheduler.
        dao.database.assertNotMainThread();
        SharedSQLiteStatement statementPool = dao.deleteStatement;
        // The pooled statement is compiled once and reused; the outer finally releases it even
        // when the delete throws.
        SupportSQLiteStatement statement = statementPool.acquire();
        // The yyyyMMdd id goes into the statement's single placeholder, index 1.
        statement.bindString(1, id);
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // endTransaction rolls back unless this line was reached. An id with no row
                // deletes nothing and still commits.
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            statementPool.release(statement);
        }
    }
}
