/*
 * Starts and stops a repeating daily broadcast to DurationReceiver through AlarmManager, one alarm
 * per notification id. stopAlarm can cancel what scheduleAlarm set because both build an equal
 * PendingIntent from the same receiver intent, request code and flags.
 */
package com.app.klikfilm.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.app.klikfilm.service.receiver.DurationReceiver;

public class Schedule {

    public static void scheduleAlarm(Context context, long startTime, int idNotification) {
        AlarmManager manager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );

        // 1000 * 60 * 60 * 24 = 86,400,000 ms, well within int range.
        int interval = 1000 * 60 * 60 * 24;
        // Interval kalau 1 hari, dalam miliseconds!!!
        Intent myIntent = new Intent(context, DurationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, idNotification, myIntent, PendingIntent.FLAG_IMMUTABLE);
        // RTC fires against wall-clock time without waking the device, so a due alarm waits until
        // the device is next awake.
        manager.setRepeating(
                AlarmManager.RTC,
                startTime,
                interval, pendingIntent ); // Kalau durasi exact, bisa pakai setExact
    }

    public  static void stopAlarm(Context context, int idNotification){
        AlarmManager manager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );

        Intent myIntent = new Intent(context, DurationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, idNotification, myIntent, PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
    }
}
