/*
 * Keeps each title's MovieDownloadProgress as JSON in private shared preferences, under the title
 * id written as a string. updateProgress and markFailed read the stored record, change some fields
 * and save it back; when no record exists, they create one with only vid set.
 */
package com.app.klikfilm.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.klikfilm.http.pojo.MovieDownloadProgress;
import com.google.gson.Gson;

/**
 * The state of each title's download through the download manager, kept per title id.
 */
public class DownloadProgressStore {
    private static final String PREFS = "download_progress";
    private final Context context;
    private final Gson gson = new Gson();

    public DownloadProgressStore(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The title's progress, or null when it has none. */
    public MovieDownloadProgress getProgress(int vid) {
        String json = prefs().getString(String.valueOf(vid), null);
        return json == null ? null : gson.fromJson(json, MovieDownloadProgress.class);
    }

    public void updateProgress(int vid, int categoryId, int subcategoryId, int completed) {
        MovieDownloadProgress progress = getProgress(vid);
        if (progress == null) {
            progress = new MovieDownloadProgress();
            progress.vid = vid;
        }
        // A 0 keeps the stored value: a stored category 7 stays 7 when categoryId is 0.
        if (categoryId != 0) {
            progress.category_id = categoryId;
        }
        if (subcategoryId != 0) {
            progress.subcategory_id = subcategoryId;
        }
        progress.completed = completed;
        // Each progress update clears a failure set earlier by markFailed.
        progress.failed = false;
        save(progress);
    }

    public void markFailed(int vid) {
        MovieDownloadProgress progress = getProgress(vid);
        if (progress == null) {
            progress = new MovieDownloadProgress();
            progress.vid = vid;
        }
        progress.failed = true;
        save(progress);
    }

    private void save(MovieDownloadProgress progress) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // the next getProgress already sees the record.
        prefs().edit().putString(String.valueOf(progress.vid), gson.toJson(progress)).apply();
    }
}
