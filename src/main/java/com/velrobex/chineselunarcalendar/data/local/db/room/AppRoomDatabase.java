package com.velrobex.chineselunarcalendar.data.local.db.room;

import dao.ConfigAdapter;
import dao.UiScheduler;

import i2.n_2;

/**
 * Abstract database for the bookmark and reminder DAOs. AppRoomDatabase_Impl supplies both
 * accessors.
 */
public abstract class AppRoomDatabase extends n_2 {

    public abstract UiScheduler bookmarkDao();

    public abstract ConfigAdapter reminderDao();
}
