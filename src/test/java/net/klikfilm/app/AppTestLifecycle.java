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
 * Does for each test what the device does for the app before it runs: facebook-core's content
 * provider initialises the Facebook SDK (its network jobs dropped here), and the Play store binds
 * its billing service (the unpaid stand-in).
 */
public class AppTestLifecycle extends DefaultTestLifecycle {
    @Override
    public void prepareTest(Object test) {
        super.prepareTest(test);
        Application app = RuntimeEnvironment.getApplication();
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(app);
        Intent billing = new Intent(InAppBillingStandIn.BIND_ACTION).setPackage(InAppBillingStandIn.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName(InAppBillingStandIn.PACKAGE, "InAppBillingService"), new InAppBillingStandIn());
    }
}
