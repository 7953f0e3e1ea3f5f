/*
 * Posts and updates download progress notifications on one low-importance, silent channel through
 * a static NotificationManager. initNotificationManager must run before any other call.
 * createNotification posts an indeterminate notification whose CANCEL action broadcasts its id to
 * CancelReceiver, then returns the builder. Callers pass that builder and the same id back to
 * changeProgress and changeContent to update the same notification, and removeNotification cancels
 * it.
 */
package com.app.klikfilm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.klikfilm.service.receiver.CancelReceiver;

import net.klikfilm.app.R;

public class NotificationUtil {
    /**
     * Stays null until initNotificationManager runs, and every other method dereferences it.
     */
    private static NotificationManager managerCompat;
    /**
     * Both createNotification overloads use this one channel id. Re-creating an existing channel
     * does not change its importance, so later edits here do not reach installs that already have
     * the channel.
     */
    private final static String CHANNEL_ID = "klikfilm";
    private final static String CHANNEL_NAME = "Notification";

    public static void initNotificationManager(Context context) {
        managerCompat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationCompat.Builder createNotification(int id, Context context, String title, String progress) {
        Intent intent = new Intent(context, CancelReceiver.class);
        intent.putExtra("id", id);
        // Using id as the request code gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused, and FLAG_IMMUTABLE
        // is required on API 31 and above.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from API 26, and below that the builder ignores its
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Notification Download");
            // Sound, lights and vibration are all turned off, so repeated progress updates stay
            // silent.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            managerCompat.createNotificationChannel(channel);
        }

        // setProgress(0, 0, true) shows an indeterminate bar until changeProgress supplies real
        // numbers.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(progress)
                .setSmallIcon(R.drawable.exo_controls_play)
                .setProgress(0, 0, true)
                .addAction(R.drawable.exo_controls_play, "CANCEL", pendingIntent);
        managerCompat.notify(id, builder.build());
        return builder;
    }

    /**
     * Same as the overload above, except that it also sets the bitmap as the large icon.
     */
    public static NotificationCompat.Builder createNotification(int id, Context context, Bitmap image, String title, String progress) {
        Intent intent = new Intent(context, CancelReceiver.class);
        intent.putExtra("id", id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Notification Download");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            managerCompat.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(progress)
                .setSmallIcon(R.drawable.exo_controls_play)
                .setProgress(0, 0, true)
                .setLargeIcon(image)
                .addAction(R.drawable.exo_controls_play, "CANCEL", pendingIntent);
        managerCompat.notify(id, builder.build());
        return builder;
    }

    public static void changeProgress(int progress, NotificationCompat.Builder builder, int id, boolean indeterminate) {
        // The CANCEL action is removed only when progress is 100 and indeterminate is true.
        // changeProgress(100, b, id, false) keeps it and shows a full bar.
        if (progress == 100 && indeterminate) builder.mActions.clear();
        // The maximum is fixed at 100, so progress is a percentage: 45 shows "Downloaded: 45%".
        builder.setProgress(100, progress, indeterminate).setContentText("Downloaded: " + progress + "%");
        managerCompat.notify(id, builder.build());
    }

    public static void removeNotification(int id) {
        managerCompat.cancel(id);
    }

    /**
     * setOngoing(false) lets the user dismiss the notification. It is reposted under notifyId,
     * which must match the id it was created with.
     */
    public static void changeContent(String content, NotificationCompat.Builder builder, int notifyId) {
        builder.setContentText(content)
                .setOngoing(false);
        managerCompat.notify(notifyId, builder.build());
    }
}
