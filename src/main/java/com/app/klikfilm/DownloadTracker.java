/*
 * Mirrors the download manager's finished downloads in a map from content URI to its
 * DownloadAction, and persists the map in actionFile so it outlasts the process. The constructor
 * loads the file. onTaskStateChanged adds an entry when a download completes and drops one when a
 * removal completes or a download fails, rewriting the whole file after each change.
 * getOfflineStreamKeys gives the player the stored stream keys.
 */
package com.app.klikfilm;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps which contents the download manager has downloaded (by URI), in its own action file, so
 * the player can play them from the download cache.
 */
public class DownloadTracker implements DownloadManager.Listener {

    private final DataSource.Factory dataSourceFactory;
    private final File actionFile;
    /**
     * One entry per URI: a later completed download of the same URI replaces the earlier action.
     */
    private final Map<Uri, DownloadAction> trackedDownloads = new HashMap<>();

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, File actionFile) {
        this.dataSourceFactory = dataSourceFactory;
        this.actionFile = actionFile;
        load();
    }

    public synchronized List<StreamKey> getOfflineStreamKeys(Uri uri) {
        DownloadAction action = trackedDownloads.get(uri);
        // An untracked URI yields an empty list rather than null.
        return action == null ? Collections.emptyList() : action.keys;
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
    }

    @Override
    public synchronized void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
        DownloadAction action = taskState.action;
        boolean completed = taskState.state == DownloadManager.TaskState.STATE_COMPLETED;
        // Two cases end tracking: a completed removal and a failed download. The file is rewritten
        // only when the URI was actually tracked.
        if ((action.isRemoveAction && completed) || (!action.isRemoveAction && taskState.state == DownloadManager.TaskState.STATE_FAILED)) {
            if (trackedDownloads.remove(action.uri) != null) {
                save();
            }
        } else if (!action.isRemoveAction && completed) {
            trackedDownloads.put(action.uri, action);
            save();
        }
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
    }

    private void load() {
        // When there is no file yet, as on a first run, the map stays empty.
        if (!actionFile.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(actionFile))) {
            // The file layout matches save: an int count followed by that many serialized actions.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                DownloadAction action = DownloadAction.DESERIALIZER.readFromStream(0, in);
                trackedDownloads.put(action.uri, action);
            }
        } catch (IOException ignored) {
            // an unreadable file tracks nothing
        }
    }

    private void save() {
        // FileOutputStream truncates the file, so each save replaces it with the whole current
        // map.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(actionFile))) {
            List<DownloadAction> actions = new ArrayList<>(trackedDownloads.values());
            out.writeInt(actions.size());
            for (DownloadAction action : actions) {
                action.writeToStream(out);
            }
        } catch (IOException ignored) {
            // the downloads stay tracked in memory
        }
    }
}
