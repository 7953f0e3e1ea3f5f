/*
 * Builds one Room database for the process on the first call of instance and returns that same
 * database on every later call.
 */
package com.app.klikfilm.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.klikfilm.db.entity.CartEntity;
import com.app.klikfilm.db.query.CartDao;

/**
 * The app's Room database: the store's cart. The store screens query it on the main thread.
 */
@Database(entities = {CartEntity.class}, version = 1, exportSchema = false)
public abstract class KlikfilmDatabase extends RoomDatabase {
    private static KlikfilmDatabase instance;

    public abstract CartDao cartDao();

    // synchronized so two first calls cannot both build it; the application context is used so the
    // instance keeps no activity.
    public static synchronized KlikfilmDatabase instance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), KlikfilmDatabase.class, "klikfilm.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
