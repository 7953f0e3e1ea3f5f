package net.klikfilm.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingStandIn;
import com.facebook.FacebookSdk;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;

/**
 * Does for each test what the device does for the app before it runs: a new process (the app's
 * singletons, which outlive a test in its sandbox, start empty), facebook-core's content provider
 * initialises the Facebook SDK (its network jobs dropped here), and the Play store binds its
 * billing service (the unpaid stand-in). The app's download service is not running when a test
 * starts, so a binding to it without BIND_AUTO_CREATE gets no connection, as on a device.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {
    private static final String[][] SINGLETONS = {
            {"com.app.klikfilm.util.PreferenceManager", "sinPref"},
            {"com.app.klikfilm.util.PreferenceManager", "sharedPreference"},
            {"com.app.klikfilm.util.SIMCardUtil", "instance"},
            {"com.app.klikfilm.util.SizeUtility", "instance"},
            {"com.app.klikfilm.util.SocketIo", "instance"},
            {"com.app.klikfilm.http.Requester", "instance"},
            {"com.app.klikfilm.http.ApiClient", "instance"},
            {"com.app.klikfilm.db.KlikfilmDatabase", "instance"},
            {"com.app.klikfilm.util.NotificationUtil", "managerCompat"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    @Override
    public void prepareTest(Object test) {
        super.prepareTest(test);
        for (String[] singleton : SINGLETONS) {
            try {
                java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(app);
        Intent billing = new Intent(InAppBillingStandIn.BIND_ACTION).setPackage(InAppBillingStandIn.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName(InAppBillingStandIn.PACKAGE, "InAppBillingService"), new InAppBillingStandIn());
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "com.app.klikfilm.service.DownloadService"));
        ShadowRunningServices.reset();
    }
}
