/*
 * Room database holding the ad table, reached through adDao. getRoomDB returns one shared
 * instance, built lazily under a class lock.
 */
package com.dalrafen.kitchendiary.foundation.database;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ADData.class}, version = 1, exportSchema = false)
public abstract class RoomDB extends RoomDatabase {
    public abstract ADDao adDao();

    private static volatile RoomDB instance;
    private static Application owner;

    /** One database per application; its calls must not run on the main thread. */
    public static RoomDB getRoomDB(Application application) {
        synchronized (RoomDB.class) {
            // The instance is rebuilt when a different Application object is passed, so each
            // application gets its own database. Repeated calls with the same one return the
            // cached instance.
            if (instance == null || owner != application) {
                instance = Room.databaseBuilder(application, RoomDB.class, "kitchen_diary.db").build();
                owner = application;
            }
            return instance;
        }
    }
}
