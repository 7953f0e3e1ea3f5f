/*
 * Stores one row per downloaded title in the movies table of a SQLite file, keyed by the title id.
 * insertMovie writes or replaces a whole row, and the update methods change one integer column of
 * an existing row. Each read goes through query, which turns cursor rows into OfflineData in date
 * order, then id order.
 */
package com.app.klikfilm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.klikfilm.models.OfflineData;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded titles, one row per title id.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE = "klikfilm_offline.db";
    /**
     * Raising this runs onUpgrade, which drops the table along with every stored row.
     */
    private static final int VERSION = 1;
    private static final String TABLE = "movies";

    public DBHelper(Context context) {
        super(context, DATABASE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert with the same id hits a conflict, which
        // insertMovie resolves by replacing the row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, file_path TEXT, token TEXT, "
                + "license_server TEXT, thumbnail TEXT, enqueue INTEGER, file TEXT, subtitle TEXT, play_id TEXT, "
                + "date TEXT, access TEXT, play_duration INTEGER, exp_days INTEGER, play_offline_called INTEGER, "
                + "status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void insertMovie(int id, String title, String filePath, String token, String licenseServer, String thumbnail,
                            int enqueue, String file, String subtitle, String playId, String date, String access,
                            int playDuration, int expDays, int playOfflineCalled) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("file_path", filePath);
        values.put("token", token);
        values.put("license_server", licenseServer);
        values.put("thumbnail", thumbnail);
        values.put("enqueue", enqueue);
        values.put("file", file);
        values.put("subtitle", subtitle);
        values.put("play_id", playId);
        values.put("date", date);
        values.put("access", access);
        values.put("play_duration", playDuration);
        values.put("exp_days", expDays);
        values.put("play_offline_called", playOfflineCalled);
        // A new or replaced row starts at status 0; updateStatus changes it later.
        values.put("status", 0);
        // CONFLICT_REPLACE deletes the old row with this id and writes the new one, so every
        // column, status included, takes the new values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<OfflineData> getMovies() {
        return query(null, null);
    }

    /** The title's row, or null when it was never downloaded. */
    public OfflineData getMovie(int id) {
        // Matches on the primary key, so the list holds zero or one row.
        List<OfflineData> rows = query("id = ?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void deleteMovie(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateStatus(int id, int status) {
        update(id, "status", status);
    }

    public void updatePlayDuration(int id, int seconds) {
        update(id, "play_duration", seconds);
    }

    public void updatePlayOfflineCalled(int id, int called) {
        update(id, "play_offline_called", called);
    }

    /**
     * Writes one integer column of the row with this id; when no row has that id, nothing changes
     * and no row is added.
     */
    private void update(int id, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<OfflineData> query(String selection, String[] args) {
        List<OfflineData> rows = new ArrayList<>();
        // The try closes the cursor even when reading a row throws; rows come ordered by the date
        // text, then by id.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "date, id")) {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a column the table
                // lacks, so a table without one of these columns fails here.
                rows.add(new OfflineData(c.getInt(c.getColumnIndexOrThrow("id")), text(c, "title"), text(c, "file_path"),
                        text(c, "token"), text(c, "license_server"), text(c, "thumbnail"), number(c, "enqueue"),
                        text(c, "file"), text(c, "subtitle"), text(c, "play_id"), text(c, "date"), text(c, "access"),
                        number(c, "play_duration"), number(c, "exp_days"), number(c, "play_offline_called"),
                        number(c, "status")));
            }
        }
        return rows;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int number(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }
}
