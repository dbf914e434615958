/*
 * Holds one AppRoomDatabase so that the task and callable classes in this package can reach its
 * DAOs.
 */
package app.evvivia;

import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase;

public final class DatabaseHolder {
    public final AppRoomDatabase database;

    public DatabaseHolder(AppRoomDatabase database) {
        this.database = database;
    }
}
