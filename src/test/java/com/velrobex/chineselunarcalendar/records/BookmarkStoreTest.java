/*
 * Exercises bookmark storage against a fresh in-memory Room database for each test. Each test
 * saves, lists, searches, deletes or merges rows through the app's task and callable classes on
 * the test thread. It then reads the results back through the DAO or through the view model's
 * sort-and-group helpers. The countdown test instead swaps the JVM default time zone and restores
 * it in a finally block.
 */
package com.velrobex.chineselunarcalendar.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import app.evvivia.DatabaseHolder;
import app.evvivia.LoadAllRoomsCallable;
import app.evvivia.RoomMergeTask;
import app.evvivia.SearchRoomsCallable;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import common.SaveBookmarkCallable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tasks.DatabaseTask;

/** The bookmark jobs on the app's Room database: add, list by month, search, delete, restore-merge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkStoreTest {
    /**
     * Rebuilt before each test and closed after it, so no rows carry over from one test to the
     * next.
     */
    private AppRoomDatabase database;
    /**
     * Every task and callable below takes this holder rather than the database itself.
     */
    private DatabaseHolder holder;

    @Before
    public void open() {
        // allowMainThreadQueries lets the tasks run synchronously on the test thread without Room
        // rejecting main-thread access.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
        holder = new DatabaseHolder(database);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based month, so save(2024, 1, 3, ...)
     * stores January 3rd.
     */
    private void save(int y, int m, int d, String title) {
        new SaveBookmarkCallable(holder, new GregorianCalendar(y, m - 1, d), title).call();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Bookmark> grouped() {
        // Mode 0 returns bookmark rows, hence the cast to BookmarkRoom; they are sorted and then
        // grouped, with a header row inserted for each month.
        ArrayList<BookmarkRoom> rooms = (ArrayList<BookmarkRoom>) new LoadAllRoomsCallable(holder, 0).call();
        ArrayList<Bookmark> sorted = BookmarkViewModel.sortedBookmarks(rooms).blockingGet();
        return BookmarkViewModel.groupByMonth(sorted);
    }

    @Test
    public void addedBookmarksAreListedByMonthWithHeaders() {
        save(2024, 2, 20, "B");
        save(2024, 1, 3, "A");
        save(2023, 2, 1, "C");
        save(2024, 1, 3, "A2"); // the same day replaces the note
        // The fourth save overwrites 2024-01-03, which leaves three distinct days, each in a
        // different month; three headers plus three rows give six.
        List<Bookmark> rows = grouped();
        // headers (null title) open each month of each year, oldest first
        assertEquals(6, rows.size());
        assertNull(rows.get(0).getTitle());
        assertEquals("C", rows.get(1).getTitle());
        assertNull(rows.get(2).getTitle());
        assertEquals("A2", rows.get(3).getTitle());
        // The date key is yyyyMMdd, the same form the DAO is queried by in the other tests.
        assertEquals("20240103", rows.get(3).getDateKey());
        assertNull(rows.get(4).getTitle());
        assertEquals("B", rows.get(5).getTitle());
    }

    @Test
    public void searchMatchesPartOfTheNoteAndDeleteRemovesTheDay() {
        save(2024, 5, 1, "Dragon boat");
        save(2024, 5, 2, "Tea");
        // "boat" is only part of the first note, so a substring match returns exactly one row.
        assertEquals(1, ((List<?>) new SearchRoomsCallable(holder, "boat", 0).call()).size());
        // the keyword is a bound parameter: a quote is text, not SQL
        assertEquals(0, ((List<?>) new SearchRoomsCallable(holder, "' OR 1=1 --", 0).call()).size());
        // GregorianCalendar month 4 is May, so this targets 2024-05-01; the row for the next day
        // must survive.
        new DatabaseTask(holder, 5, new GregorianCalendar(2024, 4, 1)).run();
        assertNull(database.bookmarkDao().getBookmark("20240501"));
        assertEquals("Tea", database.bookmarkDao().getBookmark("20240502").title);
    }

    @Test
    public void restoreJoinsDifferingNotesOnce() {
        save(2024, 5, 1, "A");
        ArrayList<BookmarkRoom> incoming = new ArrayList<>();
        BookmarkRoom room = new BookmarkRoom();
        // The incoming row shares the stored day's id but has a different title, so the merge has
        // to join the two titles rather than insert a second row or overwrite the first.
        room.id = "20240501";
        room.title = "C";
        incoming.add(room);
        new RoomMergeTask(holder, incoming, 0).run();
        // The incoming title is appended after the stored one, with " | " between them.
        assertEquals("A | C", database.bookmarkDao().getBookmark("20240501").title);
        // restoring the same file again adds nothing
        new RoomMergeTask(holder, incoming, 0).run();
        // The joined title must not grow to "A | C | C" when the same row is merged again.
        assertEquals("A | C", database.bookmarkDao().getBookmark("20240501").title);
    }

    @Test
    public void countdownCountsWholeDaysAcrossADaylightSavingChange() {
        // Saved so the finally block can restore it, because the default zone is process-wide and
        // would otherwise leak into later tests.
        TimeZone given = TimeZone.getDefault();
        TimeZone zone = TimeZone.getTimeZone("America/New_York");
        TimeZone.setDefault(zone);
        try {
            // On winter time a later summer day, on summer time an earlier winter day: either lies
            // an hour off whole days from today
            Calendar day = Calendar.getInstance();
            // Today's offset decides the direction. On standard time (offset equals the raw
            // offset) the walk goes forward into summer time; otherwise it goes backward into
            // winter time.
            int offset = zone.getOffset(day.getTimeInMillis());
            int step = offset == zone.getRawOffset() ? 1 : -1;
            int days = 0;
            // past the change and at least a week off (so the text counts days), then one day
            // more: the change is at 2:00, after the bookmark's 00:01
            while (zone.getOffset(day.getTimeInMillis()) == offset || Math.abs(days) < 8) {
                day.add(Calendar.DAY_OF_MONTH, step);
                days += step;
            }
            // For example, walking forward, if the offset first differs at day +3, the loop still
            // runs to day +8, and this extra step puts the bookmark on day +9.
            day.add(Calendar.DAY_OF_MONTH, step);
            days += step;
            // The formatter uses the default zone, now New York, so the key names the same
            // calendar day as day.
            Bookmark bookmark = new Bookmark(new SimpleDateFormat("yyyyMMdd").format(day.getTime()), "Trip");
            Application app = RuntimeEnvironment.getApplication();
            // Walking backward leaves days negative, so it is negated for the "ago" text; for
            // example, days = -9 passes 9.
            String expected = step > 0 ? app.getString(R.string.countdown_days_later, days) : app.getString(R.string.countdown_days_ago, -days);
            assertEquals(expected, bookmark.getCountdownText(app));
        } finally {
            TimeZone.setDefault(given);
        }
    }
}
