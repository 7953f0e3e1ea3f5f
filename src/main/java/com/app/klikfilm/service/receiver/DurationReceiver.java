/*
 * On each broadcast, loads every stored offline movie and, for any whose stored date is exactly
 * seven days old by UnixFormat.getDays, deletes its database row and its files on disk.
 */
package com.app.klikfilm.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.models.OfflineData;
import com.app.klikfilm.util.DownloadUtil;
import com.app.klikfilm.util.UnixFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DurationReceiver extends BroadcastReceiver {

    DBHelper dbHelper;
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("status", "receiver is running");
        dbHelper = new DBHelper(context);
        List<OfflineData> models  = new ArrayList<OfflineData>();
        // A null result from getMovies leaves the list empty, so no movie is checked.
        if(dbHelper.getMovies() != null)
            models.addAll(dbHelper.getMovies());

        if(models.size()>0){
            checkingDaysLimit(models);
        }
    }

    private void checkingDaysLimit(List<OfflineData> models) {
        for(OfflineData model:models){
            Log.e("duration", ""+ UnixFormat.getDays(model.getDate()));
            // Only an exact count of 7 triggers deletion; a movie whose count is already past 7 is
            // kept.
            if(UnixFormat.getDays(model.getDate())==7){
                dbHelper.deleteMovie(model.getId());
                // Deletes recursively from the stored path with its final character removed.
                DownloadUtil.recursiveDelete(new File(model.getFilePath().substring(0, model.getFilePath().length() - 1)));

            }
        }

    }
}
