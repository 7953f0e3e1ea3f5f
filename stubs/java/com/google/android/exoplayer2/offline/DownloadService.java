/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.NotificationUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A service that hands the action of its start intent to the download manager and keeps a
 * foreground notification of the tasks.
 */
public abstract class DownloadService extends Service {
    public static final String ACTION_ADD = "com.google.android.exoplayer.downloadService.action.ADD";
    public static final String KEY_DOWNLOAD_ACTION = "download_action";

    private final int foregroundNotificationId;
    private DownloadManager downloadManager;
    private DownloadManager.Listener listener;

    /**
     * The update interval, channel id and channel name are ignored, so no notification channel is
     * created and nothing refreshes the notification on a timer, unlike ExoPlayer.
     */
    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId,
                              int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
    }

    /**
     * The foreground flag is ignored, so the intent carries no foreground extra, unlike ExoPlayer.
     */
    public static Intent buildAddActionIntent(Context context, Class<? extends DownloadService> clazz,
                                              DownloadAction action, boolean foreground) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            action.writeToStream(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Intent(context, clazz).setAction(ACTION_ADD).putExtra(KEY_DOWNLOAD_ACTION, bytes.toByteArray());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = getDownloadManager();
        listener = new DownloadManager.Listener() {
            @Override
            public void onInitialized(DownloadManager manager) {
            }

            @Override
            public void onTaskStateChanged(DownloadManager manager, DownloadManager.TaskState taskState) {
                DownloadService.this.onTaskStateChanged(taskState);
                NotificationUtil.setNotification(DownloadService.this, foregroundNotificationId,
                        getForegroundNotification(manager.getAllTaskStates()));
            }

            @Override
            public void onIdle(DownloadManager manager) {
                stopSelf();
            }
        };
        downloadManager.addListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent's action string is not checked: any intent with action bytes is handled as an
        // add, and startForeground is never called.
        byte[] data = intent == null ? null : intent.getByteArrayExtra(KEY_DOWNLOAD_ACTION);
        if (data != null) {
            try {
                downloadManager.handleAction(DownloadAction.DESERIALIZER.readFromStream(0,
                        new DataInputStream(new ByteArrayInputStream(data))));
            } catch (IOException ignored) {
                // a broken action is dropped
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        downloadManager.removeListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract Scheduler getScheduler();

    protected Notification getForegroundNotification(DownloadManager.TaskState[] taskStates) {
        throw new IllegalStateException("a foreground service needs a notification");
    }

    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
    }
}
