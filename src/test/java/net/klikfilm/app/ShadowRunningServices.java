package net.klikfilm.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's answer to BroadcastReceiver.peekService: the binder of a service that is running,
 * as the test that started it declares with {@link #running}. The host has no such record.
 */
@Implements(BroadcastReceiver.class)
public class ShadowRunningServices extends ShadowBroadcastReceiver {
    private static final Map<ComponentName, IBinder> RUNNING = new HashMap<>();

    public static void running(ComponentName service, IBinder binder) {
        RUNNING.put(service, binder);
    }

    static void reset() {
        RUNNING.clear();
    }

    @Implementation
    protected IBinder peekService(Context myContext, Intent service) {
        return RUNNING.get(service.getComponent());
    }
}
