package com.velrobex.chineselunarcalendar.data.local.db.room;

import dao.ConfigAdapter;
import dao.UiScheduler;

import androidx.room.RoomDatabase;

/**
 * Abstract database for the bookmark and reminder DAOs. AppRoomDatabase_Impl supplies both
 * accessors.
 */
public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract UiScheduler bookmarkDao();

    public abstract ConfigAdapter reminderDao();
}
