/*
 * Implements AppRoomDatabase: createOpenHelper gives the configured helper factory an
 * EvviViaListener built on this instance, and createInvalidationTracker watches the ReminderRoom
 * and BookmarkRoom tables. Each DAO getter builds its DAO at most once and caches it in a volatile
 * field. clearAllTables empties both tables in one transaction, then checkpoints and vacuums the
 * file. onOpenHelperOpen stores the opened handle, starts the tracker and then runs the registered
 * callbacks.
 */
package com.velrobex.chineselunarcalendar.data.local.db.room;

import dao.ReminderDao;
import dao.BookmarkDao;

import roomdelegate.EvviViaListener;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;



import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    // Null until bookmarkDao() first runs; volatile so a thread that reads it non-null also sees
    // the fully built DAO.
    public volatile BookmarkDao _bookmarkDao;

    public volatile ReminderDao _reminderDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EvviViaListener(this), "f97ac2dc1896fbeb78b418fd03b86913", "3ef4d13ad47eba9d4b3f35de21975255");
        final Context context = config.context;
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false));
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped; the trailing names are the watched tables and
        // match the two tables cleared in clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReminderRoom", "BookmarkRoom");
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs a type converter, so each maps to an empty list.
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ReminderDao reminderDao() {
        // Returns without locking once the DAO exists; the second null check under the lock keeps
        // two racing threads from each building a ReminderDao.
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    final ReminderDao reminderDao = new ReminderDao();
                    // All three fields are set before the DAO is published to _reminderDao, so no
                    // caller sees one with a null database or adapter.
                    reminderDao.database = this;
                    reminderDao.insertionAdapter = new ReminderDao.InsertAdapter(this);
                    reminderDao.statementPool = new ReminderDao.DeleteStatement(this);
                    _reminderDao = reminderDao;
                }
                return _reminderDao;
            }
        }
    }

    @Override
    public final BookmarkDao bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                if(_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDao(this);
                }
                return _bookmarkDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if either throws, the success flag is never
            // set and both tables stay untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ReminderRoom`");
            _db.execSQL("DELETE FROM `BookmarkRoom`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Sits in finally, so it runs even if a delete throws; VACUUM, which SQLite rejects
            // inside a transaction, only runs when no transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** onOpen of the open-helper delegate (EvviViaListener): the generated delegate's body. */
    public void onOpenHelperOpen(final SupportSQLiteDatabase db) {
        // The handle and invalidation tracker are ready before any callback runs, so callbacks see
        // a set-up database; a null callback list is skipped.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
