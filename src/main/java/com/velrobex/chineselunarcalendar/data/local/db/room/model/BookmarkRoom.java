/*
 * Maps one bookmark to a Room row; Room creates it through the empty constructor and fills in the
 * id and title.
 */
package com.velrobex.chineselunarcalendar.data.local.db.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity: one stored bookmark row (table BookmarkRoom: id, title). */
@Entity
public class BookmarkRoom {
    /**
     * Primary key, non-null: each row needs its own distinct id.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String title;

    public BookmarkRoom() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
