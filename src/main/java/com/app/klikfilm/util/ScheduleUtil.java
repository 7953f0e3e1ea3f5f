/*
 * Schedules a persisted, one-off JobScheduler job that runs DeleteScheduleService about seven days
 * later. The file path and video id are passed to it as extras.
 */
package com.app.klikfilm.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Log;

import com.app.klikfilm.service.DeleteScheduleService;

public class ScheduleUtil {

    private static final String TAG = ScheduleUtil.class.getSimpleName();
    private Context context;

    public ScheduleUtil(Context context) {
        this.context = context;
    }

    /**
     * The video id doubles as the job id, so scheduling again for the same video replaces that
     * video's pending job.
     */
    public void setSchedule(int idVideo, String path){

        Log.d(TAG, "scheduleJob: masuk gan");

        ComponentName componentName = new ComponentName(context, DeleteScheduleService.class);

        PersistableBundle extras = new PersistableBundle();
        extras.putString("path",path);
        extras.putInt("idVideo",idVideo);

        // 24 * 60 * 60 * 7 * 1000 = 604,800,000 ms (one week), which fits in an int. Setting the
        // minimum latency and the override deadline to the same value makes the job run at the
        // one-week mark. It needs no network and no charging.
        JobInfo info = new JobInfo.Builder(idVideo, componentName)
                .setRequiresCharging(false)
                .setExtras(extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setPersisted(true)
                .setMinimumLatency(24 * 60 * 60 * 7 * 1000)
                .setOverrideDeadline(24 * 60 * 60 * 7 * 1000)
                .build();

        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int result = scheduler.schedule(info);

        if(result == JobScheduler.RESULT_SUCCESS){
            Log.d(TAG,"Job scheduled");
        }else {
            Log.d(TAG,"Job scheduling failed");
        }


    }


}
