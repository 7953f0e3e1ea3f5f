/*
 * Exercises three phone sign-in routes against the TestServer. The code each route needs is read
 * from TestServer.lastCode in place of an SMS or USSD reply. Each route is first tried with a
 * wrong or empty input and then with the right code. It ends by asserting that SplashActivity
 * starts and by checking the login kind Screens.memberLogin reports: 2 for the USSD token and the
 * operator OTP, 3 for the membership OTP. The OTP test stops the server to check that failed
 * requests end in a toast on both of its screens, and restarts it in finally.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;
import net.klikfilm.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in by phone: the telco token of the USSD code (J26), the operator OTP (J27) and the
 * phone onboarding with its membership check (J31), with the code rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class PhoneSignInTest {
    /**
     * Number shared by the USSD route and the membership route.
     */
    private static final String MEMBER_PHONE = "628111000001";

    @Test
    public void theUssdTokenSignsThePhoneInAndAWrongOneIsRefused() {
        Screens.startFromLauncher();
        LoginWithTokenActivity login = Screens.open(LoginWithTokenActivity.class);
        // CALL_PHONE is granted before the tap, yet the intent checked is ACTION_DIAL carrying the
        // USSD code through Uri.encode, which escapes the #.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.click(login, R.id.tv_ussd);
        Intent dial = Screens.next(login);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + Uri.encode("*500*60#")), dial.getData());

        Screens.type(login, R.id.et_token, "bukan-token");
        Screens.click(login, R.id.btn_submit_token);
        Idle.until(() -> login.getSupportFragmentManager().findFragmentByTag("tokeninvaliddialog") != null);
        // The refused token leaves the login kind at 0.
        assertEquals(0, Screens.memberLogin());

        Screens.type(login, R.id.et_token, TestServer.get().lastCode("ussd:" + MEMBER_PHONE));
        Screens.click(login, R.id.btn_submit_token);
        assertEquals(SplashActivity.class.getName(), Screens.next(login).getComponent().getClassName());
        assertEquals(2, Screens.memberLogin());
        assertEquals(MEMBER_PHONE, SIMCardUtil.getInstance(login).getMSISDN());
        // After sign-in the operator code is stored under telco_code.
        assertEquals("tsel", PreferenceManager.getInstance(login).getString("telco_code", ""));
    }

    @Test
    public void theOperatorOtpSignsInOnceItsCodeIsRightAndARepeatMustWait() throws Exception {
        Screens.startFromLauncher();
        String phone = "6288100000001";
        InputSmartfrenActivity input = Screens.open(InputSmartfrenActivity.class);
        Screens.type(input, R.id.et_phone, phone);
        Screens.click(input, R.id.btn_submit_token);
        Intent next = Screens.next(input);
        // The number goes on in an extra keyed by the token screen's simple name plus .msisdn.
        assertEquals(phone, next.getStringExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".msisdn"));

        InputSmartfrenActivity again = Screens.open(InputSmartfrenActivity.class);
        Screens.type(again, R.id.et_phone, phone);
        Screens.click(again, R.id.btn_submit_token);
        // A second request for the same number right away is held back with a toast naming a
        // three-minute wait.
        Idle.until(() -> "Silahkan coba kembali dalam waktu 3 menit berikutnya".equals(ShadowToast.getTextOfLatestToast()));

        InputSmartfrenTokenActivity token = Screens.open(InputSmartfrenTokenActivity.class, next);
        // Picks a code that cannot equal the issued one: 111111 if the issued code is 000000, else
        // 000000.
        Screens.type(token, R.id.et_token, "000000".equals(TestServer.get().lastCode(phone)) ? "111111" : "000000");
        Screens.click(token, R.id.btn_submit_token);
        Idle.until(() -> "Kode OTP salah".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(token, R.id.et_token, TestServer.get().lastCode(phone));
        Screens.click(token, R.id.btn_submit_token);
        assertEquals(SplashActivity.class.getName(), Screens.next(token).getComponent().getClassName());
        assertEquals(2, Screens.memberLogin());
        // later requests go out as the number
        assertEquals(phone, SIMCardUtil.getInstance(token).getMSISDN());

        // a request that fails says so, on both screens
        TestServer.get().stop();
        try {
            // The count must rise by one per click, so each screen shows its own toast, and the
            // last one is the error message.
            int toasts = ShadowToast.shownToastCount();
            Screens.click(again, R.id.btn_submit_token);
            Idle.until(() -> ShadowToast.shownToastCount() == toasts + 1);
            Screens.click(token, R.id.btn_submit_token);
            Idle.until(() -> ShadowToast.shownToastCount() == toasts + 2);
            assertEquals("Terjadi kesalahan", ShadowToast.getTextOfLatestToast());
        } finally {
            TestServer.get().start();
        }
    }

    @Test
    public void aPhoneWithoutMembershipIsGreetedAndAMembersPhoneSignsInByOtp() {
        Screens.startFromLauncher();
        RequestCodeActivity request = Screens.open(RequestCodeActivity.class);
        Screens.click(request, R.id.btn_submit);
        // An empty number sets an error on the field.
        assertNotNull("an empty number is refused", ((EditText) request.findViewById(R.id.et_phone)).getError());
        Screens.type(request, R.id.et_phone, "6281299990000");
        Screens.click(request, R.id.btn_submit);
        // A number without membership opens GreetingActivity with the failure text.
        GreetingActivity greeting = Screens.open(GreetingActivity.class, Screens.next(request));
        assertEquals(greeting.getString(R.string.greeting_failure),
                ((TextView) greeting.findViewById(R.id.tv_member)).getText().toString());

        // Gives account 1001 a 30-day subscription; after that the member's number goes on to the
        // OTP screen instead of the greeting.
        net.klikfilm.server.Paid.subscribe(TestServer.get(), "1001", 30);
        RequestCodeActivity member = Screens.open(RequestCodeActivity.class);
        Screens.type(member, R.id.et_phone, MEMBER_PHONE);
        Screens.click(member, R.id.btn_submit);
        InputOTPActivity otp = Screens.open(InputOTPActivity.class, Screens.next(member));
        Screens.type(otp, R.id.et_otp, TestServer.get().lastCode(MEMBER_PHONE));
        Screens.click(otp, R.id.btn_submit);
        assertEquals(SplashActivity.class.getName(), Screens.next(otp).getComponent().getClassName());
        // This route stores login kind 3.
        assertEquals(3, Screens.memberLogin());
    }
}
