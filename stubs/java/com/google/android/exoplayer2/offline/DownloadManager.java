/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download actions: a download copies the URI's content into the cache, a remove action
 * drops it from the cache. The actions are kept in the action file; listeners hear each state on
 * the main thread.
 */
public final class DownloadManager {

    public interface Listener {
        void onInitialized(DownloadManager downloadManager);

        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);

        void onIdle(DownloadManager downloadManager);
    }

    public static final class TaskState {
        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        public final int taskId;
        public final DownloadAction action;
        public final int state;
        public final float downloadPercentage;
        public final long downloadedBytes;
        public final Throwable error;

        TaskState(int taskId, DownloadAction action, int state, float downloadPercentage, long downloadedBytes, Throwable error) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
            this.downloadPercentage = downloadPercentage;
            this.downloadedBytes = downloadedBytes;
            this.error = error;
        }
    }

    private final DownloaderConstructorHelper helper;
    private final File actionFile;
    private final DownloadAction.Deserializer[] deserializers;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<DownloadAction> actions = new ArrayList<>();
    private final List<TaskState> states = new ArrayList<>();
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextTaskId;
    private int running;

    /**
     * minRetryCount is ignored in this stub, where a failing task fails at once; ExoPlayer's
     * manager retries a failing download that many times first.
     */
    public DownloadManager(DownloaderConstructorHelper helper, int maxSimultaneousDownloads, int minRetryCount,
                           File actionFile, DownloadAction.Deserializer... deserializers) {
        this.helper = helper;
        this.actionFile = actionFile;
        this.deserializers = deserializers.length > 0 ? deserializers : new DownloadAction.Deserializer[]{DownloadAction.DESERIALIZER};
        this.executor = Executors.newFixedThreadPool(Math.max(1, maxSimultaneousDownloads), r -> {
            Thread t = new Thread(r, "download-manager");
            t.setDaemon(true);
            return t;
        });
        loadActions();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized TaskState[] getAllTaskStates() {
        return states.toArray(new TaskState[0]);
    }

    public synchronized int handleAction(DownloadAction action) {
        int taskId = nextTaskId++;
        actions.add(action);
        saveActions();
        running++;
        publish(new TaskState(taskId, action, TaskState.STATE_QUEUED, C.PERCENTAGE_UNSET, 0, null));
        executor.execute(() -> run(taskId, action));
        return taskId;
    }

    public void release() {
        executor.shutdownNow();
    }

    private void run(int taskId, DownloadAction action) {
        Cache cache = helper.getCache();
        String key = action.uri.toString();
        try {
            if (action.isRemoveAction) {
                for (CacheSpan span : cache.getCachedSpans(key)) {
                    cache.removeSpan(span);
                }
                publish(new TaskState(taskId, action, TaskState.STATE_COMPLETED, 100, 0, null));
            } else {
                publish(new TaskState(taskId, action, TaskState.STATE_STARTED, 0, 0, null));
                DataSource source = helper.getUpstreamFactory().createDataSource();
                long length = source.open(new DataSpec(action.uri));
                File file = cache.startFile(key, 0, length);
                long done = 0;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                } finally {
                    source.close();
                }
                cache.commitFile(file);
                publish(new TaskState(taskId, action, TaskState.STATE_COMPLETED, 100, done, null));
            }
        } catch (IOException | RuntimeException e) {
            publish(new TaskState(taskId, action, TaskState.STATE_FAILED, C.PERCENTAGE_UNSET, 0, e));
        }
        synchronized (this) {
            running--;
            if (running == 0) {
                handler.post(() -> {
                    for (Listener listener : listeners) {
                        listener.onIdle(this);
                    }
                });
            }
        }
    }

    private void publish(TaskState state) {
        synchronized (this) {
            states.removeIf(s -> s.taskId == state.taskId);
            if (state.state != TaskState.STATE_COMPLETED && state.state != TaskState.STATE_FAILED) {
                states.add(state);
            }
        }
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onTaskStateChanged(this, state);
            }
        });
    }

    private void loadActions() {
        if (actionFile == null || !actionFile.isFile()) {
            handler.post(this::initialized);
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(actionFile))) {
            int count = in.readInt();
            // Each action is read with the first deserializer and version 0, since this file
            // records neither; ExoPlayer's action file stores each action's type and version and
            // picks the deserializer by type.
            for (int i = 0; i < count; i++) {
                // Loaded actions are only kept in the list here and never run; ExoPlayer's manager
                // starts tasks again for the actions in its action file.
                actions.add(deserializers[0].readFromStream(0, in));
            }
        } catch (IOException ignored) {
            // an unreadable action file starts empty
        }
        handler.post(this::initialized);
    }

    private void initialized() {
        for (Listener listener : listeners) {
            listener.onInitialized(this);
        }
    }

    private void saveActions() {
        if (actionFile == null) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(actionFile))) {
            out.writeInt(actions.size());
            for (DownloadAction action : actions) {
                action.writeToStream(out);
            }
        } catch (IOException ignored) {
            // the actions stay in memory
        }
    }
}
