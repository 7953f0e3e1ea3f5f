/*
 * Reacts to download-complete broadcasts: when the action matches and the intent carries a
 * download id above zero, a DBHelper is constructed with the receiving context. Other broadcasts
 * do nothing.
 */
package com.app.klikfilm;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.klikfilm.db.DBHelper;

/**
 * receiver to download complete
 */
public class KlikfilmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The default of -1 means a missing id fails the positive check below.
        long extra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
            if (extra > 0) {
                new DBHelper(context);
            }
        }

    }

}
