/*
 * Tells Room how to create, drop and check the two tables of schema version 1. createAllTables
 * also writes the identity hash into room_master_table, and Room compares that hash on open to
 * detect a changed schema. onValidateSchema builds the expected TableInfo for each table and
 * compares it with what is read from the database, stopping at the first mismatch. onOpen hands
 * the opened database to AppRoomDatabase_Impl.
 */
package roomdelegate;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open-helper delegate of AppRoomDatabase_Impl (Room's generated schema code): the two tables
 * BookmarkRoom and ReminderRoom (id TEXT primary key, title TEXT), schema version 1.
 */
public final class EvviViaListener extends RoomOpenHelper.Delegate {
    public final AppRoomDatabase_Impl database;

    public EvviViaListener(AppRoomDatabase_Impl database) {
        // Room compares this version with the database's stored version to decide whether
        // migrations must run.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderRoom` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkRoom` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 is the one row Room reads the hash from, and INSERT OR REPLACE keeps it
        // a single row when tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f97ac2dc1896fbeb78b418fd03b86913')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ReminderRoom`");
        db.execSQL("DROP TABLE IF EXISTS `BookmarkRoom`");
    }

    /**
     * No extra setup on first creation; the tables come from createAllTables.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpenHelperOpen(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (String table : new String[] {"ReminderRoom", "BookmarkRoom"}) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
            // id is NOT NULL and at primary-key position 1, while title is nullable and outside
            // the key (position 0). This mirrors the CREATE statements, and changing only one side
            // makes validation fail.
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo expected = new TableInfo(table, columns, new HashSet<>(0), new HashSet<>(0));
            TableInfo existing = TableInfo.read(db, table);
            // TableInfo equality covers columns, foreign keys and indices, so the two empty sets
            // mean neither table may carry a foreign key or an index.
            if (!expected.equals(existing)) {
                // The message names the table and database class and prints both table
                // descriptions; a false result makes Room refuse to open the database.
                return new RoomOpenHelper.ValidationResult(false, table + "(" + AppRoomDatabase_Impl.class.getName()
                        + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
