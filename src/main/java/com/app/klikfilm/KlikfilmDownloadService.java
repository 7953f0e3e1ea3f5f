/*
 * Runs ExoPlayer's background download service for movies and builds its notifications. Each
 * download action carries its data as UTF-8 text of the form vid,title, and both notification
 * methods split it to get the movie id and title. They build a PendingIntent that opens
 * NewVideoDetailActivity, adding category and subcategory from DownloadProgressStore when it holds
 * a record for that id. getForegroundNotification shows one ongoing notification with the average
 * progress of active downloads. onTaskStateChanged posts a separate per-task notification on
 * completion or failure and writes that outcome to the progress store.
 */
package com.app.klikfilm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.klikfilm.db.DownloadProgressStore;
import com.app.klikfilm.http.pojo.MovieDownloadProgress;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;

import net.klikfilm.app.R;

public class KlikfilmDownloadService extends DownloadService {

    /**
     * Created together with the service and shared by both notification methods, both to look up
     * category ids for the detail intent and to record completion and failure.
     */
    private DownloadProgressStore progressStore = new DownloadProgressStore(this);

    @Override
    protected Scheduler getScheduler() {
        return createScheduler();
    }

    /**
     * Arguments to ExoPlayer's DownloadService: foreground notification id 1, refreshed every 1000
     * ms, on channel download_channel, which is named by the given string resource. Per-task
     * notifications use taskId + 2 so they never reuse id 1.
     */
    public KlikfilmDownloadService() {
        super(
                1,
                1000,
                "download_channel",
                R.string.exo_download_notification_channel_name
        );
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return ((BaseApp) getApplication()).getDownloadManager();
    }

    protected PlatformScheduler createScheduler() {
        // Below API 21 this returns null, so the service runs without a scheduler; 1 is the job id
        // given to PlatformScheduler.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
    }

    private static NotificationCompat.Builder buildNotification(
            Context context,
            int smallIcon,
            String channelId,
            PendingIntent contentIntent,
            String message,
            String msgStr) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        // msgStr becomes the title, falling back to the literal Download when it is null or empty.
        // message, if any, is shown as expanded big text.
        if (!TextUtils.isEmpty(msgStr)) {
            notificationBuilder.setContentTitle(msgStr);
        } else {
            notificationBuilder.setContentTitle("Download");
        }
        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }
        if (message != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        return notificationBuilder;
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] taskStates) {

        Log.e("KlikfilmDownloadService", "getForegroundNotification");

        float totalPercentage = 0;
        int downloadTaskCount = 0;
        boolean allDownloadPercentagesUnknown = true;
        boolean haveDownloadedBytes = false;
        boolean haveDownloadTasks = false;
        boolean haveRemoveTasks = false;

        String data = null;

        // Only started and completed tasks count, and remove tasks just set a flag. For each
        // download task data is overwritten, so the last such task in the array supplies the title
        // and link.
        for (DownloadManager.TaskState taskState : taskStates) {
            if (taskState.state == DownloadManager.TaskState.STATE_STARTED
                    || taskState.state == DownloadManager.TaskState.STATE_COMPLETED) {
                if (taskState.action.isRemoveAction) {
                    haveRemoveTasks = true;
                } else {
                    haveDownloadTasks = true;
                    data = Util.fromUtf8Bytes(taskState.action.data);

                    Log.e("KlikfilmDownloadService", "  data:" + data);

                    // A task with an unset percentage still raises downloadTaskCount below, so it
                    // lowers the average: tasks at 40 and unset give 40 / 2 = 20.
                    if (taskState.downloadPercentage != C.PERCENTAGE_UNSET) {
                        allDownloadPercentagesUnknown = false;
                        totalPercentage += taskState.downloadPercentage;
                    }
                    haveDownloadedBytes |= (taskState.downloadedBytes > 0);
                    downloadTaskCount++;
                }
            }
        }

        // data format: vid,title
        String title;
        PendingIntent contentIntent = null;
        if (!TextUtils.isEmpty(data)) {
            // The limit of 2 keeps commas inside the title, so 42,Hello, World gives vid 42 and
            // title Hello, World. parts[0] must be a decimal integer or Integer.parseInt throws
            // NumberFormatException.
            String[] parts = data.split(",", 2);
            if (parts.length > 1) {
                int vid = Integer.parseInt(parts[0]);
                title = parts[1];

                // A vid of 0 or less builds no content intent, so tapping the notification opens
                // nothing.
                if (vid > 0) {
                    MovieDownloadProgress progress = progressStore.getProgress(vid);
                    // open video detail
                    Intent intent = new Intent(this, NewVideoDetailActivity.class);
                    intent.putExtra("vid", vid);
                    if(progress != null) {
                        intent.putExtra("category", progress.category_id);
                        intent.putExtra("sub_cat", progress.subcategory_id);
                    }
                    // Using vid as the request code keeps one PendingIntent per movie, and
                    // FLAG_UPDATE_CURRENT replaces its extras with the latest category and
                    // subcategory.
                    contentIntent = PendingIntent.getActivity(this, vid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            } else {
                title = "";
            }
        } else {
            // fallback
            int message =
                    haveDownloadTasks
                            ? R.string.exo_download_downloading
                            : haveRemoveTasks
                            ? R.string.exo_download_removing
                            : R.string.exo_download_downloading;

            // Reached when no started or completed download task had data. Removing is shown only
            // when there are remove tasks and no download tasks; otherwise the text is
            // downloading.
            title = getResources().getString(message);
        }

        // The content intent is passed as null here and set afterwards, only when one was built.
        // The title is passed as msgStr, so an empty title falls back to Download.
        NotificationCompat.Builder notificationBuilder =
                buildNotification(
                        this,
                        R.drawable.exo_controls_play,
                        "download_channel",
                        null,
                        null,
                        title);

        int maxProgress = 100;
        int currentProgress = 0;
        boolean indeterminate = true;
        // Without download tasks the bar stays indeterminate at 0 and the average is never
        // computed over a zero count. With tasks it is determinate unless no percentage is known
        // but bytes have arrived; with no percentage and no bytes it shows a fixed 0.
        if (haveDownloadTasks) {
            currentProgress = (int) (totalPercentage / downloadTaskCount);
            indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes;
        }

        notificationBuilder.setProgress(maxProgress, currentProgress, indeterminate);
        // Ongoing keeps the user from swiping the foreground notification away, and the timestamp
        // is hidden.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setShowWhen(false);

        // open video detail
        if(contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }

        return notificationBuilder.build();
    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
        Log.d("KlikfilmDownloadService", "onTaskStateChanged" + taskState);
        // Remove actions get no per-task notification. For downloads, vid stays 0 and title stays
        // empty when data is missing or has no comma, and the store calls below then use vid 0.
        if (!taskState.action.isRemoveAction) {
            Notification notification = null;

            // data format: vid,title
            String title = "";
            PendingIntent contentIntent = null;
            String data = Util.fromUtf8Bytes(taskState.action.data);
            int vid = 0;
            if (!TextUtils.isEmpty(data)) {
                String[] parts = data.split(",", 2);
                if (parts.length > 1) {
                    vid = Integer.parseInt(parts[0]);
                    title = parts[1];

                    // open video detail
                    Intent intent = new Intent(this, NewVideoDetailActivity.class);
                    intent.putExtra("vid", vid);

                    MovieDownloadProgress progress = progressStore.getProgress(vid);
                    if(progress != null) {
                        intent.putExtra("category", progress.category_id);
                        intent.putExtra("sub_cat", progress.subcategory_id);
                    }

                    contentIntent = PendingIntent.getActivity(this, vid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            }

            // Only completion and failure build a notification; for any other state it stays null.
            if (taskState.state == DownloadManager.TaskState.STATE_COMPLETED) {
                // Records completion in the store with the values 0, 0, 1 before notifying. The
                // title is the movie title followed by the completed string, and the raw vid,title
                // text is shown as big text.
                progressStore.updateProgress(vid, 0, 0, 1);
                String msg = title + getString(R.string.exo_download_completed);
                notification =
                        buildNotification(
                                this,
                                R.drawable.exo_controls_play,
                                "download_channel",
                                null,
                                Util.fromUtf8Bytes(taskState.action.data), msg)
                                .setContentIntent(contentIntent)
                                .build();
            } else if (taskState.state == DownloadManager.TaskState.STATE_FAILED) {
                // Failure is recorded in the store the same way before the failed notification is
                // built.
                progressStore.markFailed(vid);
                String msg = title + getString(R.string.exo_download_failed);
                notification =
                        buildNotification(
                                this,
                                R.drawable.exo_controls_play,
                                "download_channel",
                                null,
                                Util.fromUtf8Bytes(taskState.action.data), msg)
                                .setContentIntent(contentIntent)
                                .build();
            }

            // Offset by 2 so a task id of 0 gets 2, clear of the foreground notification id 1
            // passed to the constructor.
            int notificationId = taskState.taskId + 2;

            // With a null notification, NotificationUtil cancels whatever is shown under this id,
            // so states other than completed or failed clear this task's notification.
            NotificationUtil.setNotification(this, notificationId, notification);

        }
    }
}
