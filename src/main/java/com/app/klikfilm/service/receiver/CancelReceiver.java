/*
 * Cancels a download on broadcast: it reaches the running DownloadService through its binder and
 * removes the running download whose id arrives in the intent extra.
 */
package com.app.klikfilm.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.app.klikfilm.service.DownloadService;

public class CancelReceiver  extends BroadcastReceiver {
    public static final String ID = "id";
    DownloadService service;
    @Override
    public void onReceive(Context context, Intent intent) {
        // peekService only returns a binder for a service already bound, so this receiver never
        // starts the service itself.
        IBinder service = peekService(context, new Intent(context, DownloadService.class));
        if (service != null) {
            this.service = ((DownloadService.MyBinder)service).getService();
        }

        int id = intent.getIntExtra(ID, 0);
        if(this.service != null)
            this.service.removeRunningDownload(id);

    }
}
