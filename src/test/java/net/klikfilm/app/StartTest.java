package net.klikfilm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.klikfilm.HomeActivity;
import com.app.klikfilm.SplashActivity;
import com.app.klikfilm.http.ServiceFactory;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.util.SIMCardUtil;
import com.android.vending.billing.InAppBillingStandIn;
import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;
import net.klikfilm.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J1: the launcher opens Splash, which gets a token and the network identity, asks the billing
 * stand-in (unpaid; one test sets a store that holds a subscription) and opens Home.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * The intent the package manager gives for launching this package, so Splash is started as it
     * would be from the launcher.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void launcherOpensHomeWithTokenAndIdentity() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        // retry and close belong to the connection error only
        assertFalse(splash.get().findViewById(R.id.tv_retry).isShown());
        // peek leaves the queued intent in place, so getNextStartedActivity below still returns
        // it.
        Idle.until(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        PreferenceManager prefs = PreferenceManager.getInstance(splash.get());
        assertEquals(0, TestServer.get().api().checkToken(prefs.getString("token", null)));
        assertEquals("ID", prefs.getJson(MyIP.class).getCountryCode());

        // Home is built from the very intent Splash sent and must not finish itself during setup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
    }

    @Test
    public void aSubscriptionTheStoreHoldsOpensHomeAsAFullMember() {
        Intent billing = new Intent(InAppBillingStandIn.BIND_ACTION).setPackage(InAppBillingStandIn.PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName(InAppBillingStandIn.PACKAGE, "InAppBillingService"), new InAppBillingStandIn() {
                    @Override
                    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                        // The base answer is RESPONSE_CODE OK with three empty lists; only the
                        // data list gets an entry, while the item and signature lists stay empty.
                        Bundle reply = super.getPurchases(apiVersion, packageName, type, continuationToken);
                        reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                                .add("{\"productId\":\"klikfilm_weekly\",\"purchaseState\":0}");
                        return reply;
                    }
                });
        Screens.startFromLauncher();
        // Membership is read from the SIMCardUtil instance of the application after the start flow
        // has run.
        assertEquals(ServiceFactory.MEMBER_FULL, SIMCardUtil.getInstance(RuntimeEnvironment.getApplication()).getMembership());
    }

    @Test
    public void serverDownShowsRetryUntilTheServerIsBack() throws Exception {
        StubServer server = TestServer.get();
        // Stopping the shared server makes Splash's first requests fail, which should bring up the
        // retry control.
        server.stop();
        ActivityController<SplashActivity> splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            Idle.until(() -> splash.get().findViewById(R.id.tv_retry).isShown());
        } finally {
            // Restarting in finally keeps the single per-JVM server running for later tests, even
            // when the wait above throws.
            server.start();
        }
        // The server is back, so the retry click has to get through and lead to Home.
        splash.get().findViewById(R.id.tv_retry).performClick();
        Idle.until(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
