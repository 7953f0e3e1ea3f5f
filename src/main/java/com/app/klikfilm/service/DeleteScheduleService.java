/*
 * Runs as a scheduled job that removes one offline video. onStartJob hands the JobParameters to a
 * new thread, which reads the idVideo and path extras, deletes the folder at path through
 * DownloadUtil.recursiveDelete, drops the matching DBHelper row, and then calls jobFinished
 * without asking for a reschedule.
 */
package com.app.klikfilm.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.util.DownloadUtil;

import java.io.File;

public class DeleteScheduleService extends JobService {

    private static final String TAG = DeleteScheduleService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        doBackgroundWork(params);
        // Returning true tells the scheduler the work goes on in the thread, so the job stays open
        // until jobFinished runs.
        return true;
    }

    private void doBackgroundWork(final JobParameters params) {
        new Thread(() -> {
            int id = params.getExtras().getInt("idVideo");
            String path = params.getExtras().getString("path");
            DownloadUtil.recursiveDelete(new File(path));
            new DBHelper(DeleteScheduleService.this).deleteMovie(id);
            jobFinished(params, false);
            Log.d(TAG, "doBackgroundWork: finish");
        }).start();

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Jadwal Cancel");
        // Returning true asks the scheduler to run the job again if it is stopped before
        // jobFinished.
        return true;
    }
}
