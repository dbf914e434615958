/*
 * Declares the Room database over the ReminderRoom and BookmarkRoom entities at schema version 1
 * without exporting the schema, with one abstract accessor per DAO.
 */
package com.velrobex.chineselunarcalendar.data.local.db.room;

import dao.ReminderDao;
import dao.BookmarkDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

@Database(entities = {ReminderRoom.class, BookmarkRoom.class}, version = 1, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract BookmarkDao bookmarkDao();

    public abstract ReminderDao reminderDao();
}
