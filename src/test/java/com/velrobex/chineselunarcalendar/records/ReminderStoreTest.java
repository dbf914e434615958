/*
 * Runs reminder inserts, listing and deletes against a fresh in-memory Room database for each
 * test, on the test thread. Rows are keyed by lunar month, day and a 0/1 leap flag. They are
 * listed through LoadAllRoomsCallable in mode 1 and then ReminderListSorter.
 */
package com.velrobex.chineselunarcalendar.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import app.almanac.loader.ReminderListSorter;
import app.evvivia.DatabaseHolder;
import app.evvivia.InsertReminderTask;
import app.evvivia.LoadAllRoomsCallable;
import app.evvivia.ReminderRoomDeleteTask;

import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reminder jobs on the app's Room database: add (id "month_day_leap"), list sorted, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderStoreTest {
    /**
     * Rebuilt before each test and closed after it, so no inserted reminders carry over.
     */
    private AppRoomDatabase database;
    private DatabaseHolder holder;

    @Before
    public void open() {
        // allowMainThreadQueries lets the tasks run synchronously here without Room rejecting
        // main-thread access.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
        holder = new DatabaseHolder(database);
    }

    @After
    public void close() {
        database.close();
    }

    @SuppressWarnings("unchecked")
    private List<Reminder> listed() {
        // Mode 1 yields the reminder rows; the sorter wraps them in a Single, and blockingGet
        // waits on that Single.
        Object rooms = new LoadAllRoomsCallable(holder, 1).call();
        return ((Single<List<Reminder>>) ReminderListSorter.INSTANCE.invoke(rooms)).blockingGet();
    }

    @Test
    public void addedRemindersAreStoredUnderTheirLunarDateAndListedSorted() {
        new InsertReminderTask(holder, 8, 15, false, "Mid-autumn").run();
        new InsertReminderTask(holder, 1, 1, false, "New year").run();
        new InsertReminderTask(holder, 4, 2, true, "Leap 4th month").run();
        // The id joins month, day and the leap flag as 0 or 1: (8, 15, false) gives 8_15_0 and (4,
        // 2, true) gives 4_2_1.
        assertEquals("Mid-autumn", database.reminderDao().getReminder("8_15_0").title);
        assertEquals("Leap 4th month", database.reminderDao().getReminder("4_2_1").title);
        List<Reminder> reminders = listed();
        assertEquals(3, reminders.size());
        // Comparing each adjacent pair is enough to show the whole list is non-decreasing under
        // compareTo.
        for (int i = 1; i < reminders.size(); i++) {
            assertTrue(reminders.get(i - 1).compareTo(reminders.get(i)) <= 0);
        }
    }

    @Test
    public void deleteRemovesOnlyThatLunarDate() {
        new InsertReminderTask(holder, 4, 2, false, "Ordinary").run();
        new InsertReminderTask(holder, 4, 2, true, "Leap").run();
        // The two rows differ only in the leap flag, so this checks that the delete matches on it:
        // 4_2_1 goes and 4_2_0 stays.
        new ReminderRoomDeleteTask(holder, 4, 2, true).run();
        assertNull(database.reminderDao().getReminder("4_2_1"));
        assertEquals("Ordinary", database.reminderDao().getReminder("4_2_0").title);
    }
}
