/*
 * Drives the account screens under Robolectric through the Screens and Idle helpers, against a
 * TestServer whose mailed codes the tests read back with lastCode. Every test starts from the
 * launcher, opens one screen with an Intent, types into fields by id and clicks. It then checks a
 * field error, a toast or dialog text, the next started activity, or Screens.memberLogin. That
 * value is 0 when signed out, 1 after an e-mail sign-in or register, and 4 after a social one.
 * Social sign-ins first get a provider account from FirebaseAuth.addAccount, and the Google and
 * Facebook results are handed back with receiveResult.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;
import net.klikfilm.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: e-mail sign-in (J24), social sign-in (J25), register and confirm (J28),
 * passwords (J29), sign out (J30), and the field, password and code rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * Gives the class name of the component in the Intent that Screens.next returns for this
     * activity, so a test can compare it with the screen it expects next. getComponent is null for
     * an Intent with no explicit component, and this call would then throw a NullPointerException.
     */
    private static String opened(Activity from) {
        return Screens.next(from).getComponent().getClassName();
    }

    @Test
    public void emailSignInRefusesBadFieldsAndAWrongPasswordThenFollowsTheRedirect() {
        Screens.startFromLauncher();
        // The extra's key is the activity's simple name plus ".redirect". With the value
        // redirect_voucher, a successful sign-in is expected to land on VoucherRedeemActivity, as
        // the last checks show.
        LoginExternalActivity login = Screens.open(LoginExternalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginExternalActivity.class)
                        .putExtra(LoginExternalActivity.class.getSimpleName() + ".redirect", "redirect_voucher"));
        EditText email = login.findViewById(R.id.et_email);

        // With the e-mail still empty, submitting must set some error on the field; its exact text
        // is not pinned here.
        Screens.click(login, R.id.btn_submit_email);
        assertNotNull("an empty e-mail is refused", email.getError());
        // A value with no @ fails the format check, and this time the error must be exactly the
        // email_valid string.
        Screens.type(login, R.id.et_email, "bukan-email");
        Screens.click(login, R.id.btn_submit_email);
        assertEquals(login.getString(R.string.email_valid), email.getError().toString());

        Screens.type(login, R.id.et_email, "tamu@klikfilm.example");
        Screens.type(login, R.id.et_password, "salah");
        // the password field hides what is typed
        assertTrue(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod()
                instanceof android.text.method.PasswordTransformationMethod);
        // Idle.until keeps waiting until the latest toast has this text, instead of reading it
        // right after the click. The member value must still be 0 after a wrong password.
        Screens.click(login, R.id.btn_submit_email);
        Idle.until(() -> "Email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Screens.memberLogin());

        // With the right password for the same address, the redirect extra decides the next screen
        // and memberLogin becomes 1.
        Screens.type(login, R.id.et_password, "rahasia123");
        Screens.click(login, R.id.btn_submit_email);
        assertEquals(VoucherRedeemActivity.class.getName(), opened(login));
        assertEquals(1, Screens.memberLogin());
    }

    /**
     * A new member is signed in as soon as registration succeeds. The confirmation screen refuses
     * a wrong code, and a resent code is the one that leads to LoginActivity.
     */
    @Test
    public void registerSignsTheNewMemberInAndTheMailedCodeConfirmsTheEmail() {
        Screens.startFromLauncher();
        RegisterActivity register = Screens.open(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        Screens.type(register, R.id.et_email, "baru@klikfilm.example");
        Screens.type(register, R.id.et_password, "rahasia456");
        Screens.click(register, R.id.btn_ok);
        assertEquals(HomeActivity.class.getName(), opened(register));
        assertEquals(1, Screens.memberLogin());

        // Starts the confirmation screen through its static start helper with the address and 2,
        // then opens the Intent that call produced.
        EmailConfirmationActivity.start(register, "baru@klikfilm.example", 2);
        EmailConfirmationActivity confirm = Screens.open(EmailConfirmationActivity.class, Screens.next(register));
        TextView message = confirm.findViewById(R.id.tv_message);
        // Types a code that cannot match. If the last mailed code happens to be 000000, 111111 is
        // typed instead, so the wrong-code message is always reached.
        Screens.type(confirm, R.id.et_code, "000000".equals(TestServer.get().lastCode("baru@klikfilm.example")) ? "111111" : "000000");
        Screens.click(confirm, R.id.btn_submit);
        Idle.until(() -> "Kode salah".contentEquals(message.getText()));

        // The code from before the resend is kept, so the wait ends only when the server has
        // mailed a different one. The newest code is then typed and submitted.
        String first = TestServer.get().lastCode("baru@klikfilm.example");
        Screens.click(confirm, R.id.btn_resend);
        Idle.until(() -> !first.equals(TestServer.get().lastCode("baru@klikfilm.example")));
        Screens.type(confirm, R.id.et_code, TestServer.get().lastCode("baru@klikfilm.example"));
        Screens.click(confirm, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), opened(confirm));
    }

    /**
     * The password chosen in the premiere sign-up must still work after the mailed code confirms
     * the address: signing in with it on LoginActivity reaches SplashActivity.
     */
    @Test
    public void thePremiereRegistrationKeepsTheChosenPassword() {
        Screens.startFromLauncher();
        RegisterPremiereActivity register = Screens.open(RegisterPremiereActivity.class);
        Screens.type(register, R.id.et_email, "gala@klikfilm.example");
        Screens.type(register, R.id.et_password, "premier123");
        Screens.click(register, R.id.btn_ok);
        EmailConfirmationActivity confirm = Screens.open(EmailConfirmationActivity.class, Screens.next(register));
        Screens.type(confirm, R.id.et_code, TestServer.get().lastCode("gala@klikfilm.example"));
        Screens.click(confirm, R.id.btn_submit);
        LoginActivity login = Screens.open(LoginActivity.class, Screens.next(confirm));
        Screens.type(login, R.id.et_email, "gala@klikfilm.example");
        Screens.type(login, R.id.et_password, "premier123");
        Screens.click(login, R.id.btn_login);
        assertEquals(SplashActivity.class.getName(), opened(login));
    }

    @Test
    public void aForgottenPasswordIsChangedWithTheMailedCode() {
        Screens.startFromLauncher();
        LoginExternalActivity login = Screens.open(LoginExternalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginExternalActivity.class));
        // The forgot-password link opens ForgotPasswordActivity. An address the server does not
        // know gets its message in tv_message.
        Screens.click(login, R.id.btn_forgot_pass);
        ForgotPasswordActivity forgot = Screens.open(ForgotPasswordActivity.class, Screens.next(login));
        Screens.type(forgot, R.id.et_email, "lupa@klikfilm.example");
        Screens.click(forgot, R.id.btn_submit);
        TextView message = forgot.findViewById(R.id.tv_message);
        Idle.until(() -> "Email tidak terdaftar".contentEquals(message.getText()));

        Screens.type(forgot, R.id.et_email, "tamu@klikfilm.example");
        Screens.click(forgot, R.id.btn_submit);
        // Once a known address is sent, the code field becomes visible and the same submit button
        // sends the mailed code.
        Idle.until(() -> forgot.findViewById(R.id.et_code).getVisibility() == android.view.View.VISIBLE);
        Screens.type(forgot, R.id.et_code, TestServer.get().lastCode("tamu@klikfilm.example"));
        Screens.click(forgot, R.id.btn_submit);
        ChangePasswordActivity change = Screens.open(ChangePasswordActivity.class, Screens.next(forgot));
        // baru789 and baru788 differ in their last character. The retype field gets the mismatch
        // error, and no activity is started until both fields match.
        Screens.type(change, R.id.et_new_pass, "baru789");
        Screens.type(change, R.id.et_retype_pass, "baru788");
        Screens.click(change, R.id.btn_submit);
        assertEquals("Kata sandi tidak sama", String.valueOf(((TextView) change.findViewById(R.id.et_retype_pass)).getError()));
        assertEquals(null, shadowOf(change).getNextStartedActivity());
        Screens.type(change, R.id.et_retype_pass, "baru789");
        Screens.click(change, R.id.btn_submit);
        assertEquals(ResetPassSuccessActivity.class.getName(), opened(change));

        // Shows the change took effect: the new password signs in from a fresh LoginActivity.
        LoginActivity again = Screens.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Screens.type(again, R.id.et_email, "tamu@klikfilm.example");
        Screens.type(again, R.id.et_password, "baru789");
        Screens.click(again, R.id.btn_login);
        assertEquals(SplashActivity.class.getName(), opened(again));
    }

    @Test
    public void signOutAsksThenClearsTheSessionAndRestarts() {
        Screens.startFromLauncher();
        // signIn puts a member in place before Home is opened from a fresh launcher Intent.
        Screens.signIn("pelanggan@klikfilm.example");
        HomeActivity home = Screens.open(HomeActivity.class, Screens.startFromLauncher());

        Screens.click(home, R.id.btn_menu);
        // menuLogin is read from Home by name and clicked directly, not looked up by id.
        Screens.<android.view.View>field(home, "menuLogin").performClick();
        androidx.appcompat.app.AlertDialog ask = null;
        // The last AlertDialog in the shown list is taken as the sign-out question. Until its
        // positive button is pressed, the member stays at 1.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                ask = (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        assertEquals(1, Screens.memberLogin());
        // Confirming drops the member value to 0 and restarts the app at SplashActivity.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SplashActivity.class.getName(), opened(home));
        assertEquals(0, Screens.memberLogin());
    }

    @Test
    public void aTwitterSignInFindsOrMakesTheMemberOfItsEmail() {
        Screens.startFromLauncher();
        LoginExternalActivity login = Screens.open(LoginExternalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginExternalActivity.class));
        // With no provider account registered yet, the Twitter button leaves the member signed
        // out.
        Screens.click(login, R.id.btn_login_twitter);
        assertEquals("no account from the provider: still signed out", 0, Screens.memberLogin());
        // A provider account whose e-mail is empty gets a toast instead of a sign-in.
        com.google.firebase.auth.FirebaseAuth.addAccount("twitter.com", null, "");
        Screens.click(login, R.id.btn_login_twitter);
        assertEquals("Gagal mendeteksi email dari akun twitter Anda", ShadowToast.getTextOfLatestToast());

        // An account with an address signs in. The LoginActive JSON kept by PreferenceManager then
        // carries that same address.
        com.google.firebase.auth.FirebaseAuth.addAccount("twitter.com", null, "kicau@klikfilm.example");
        Screens.click(login, R.id.btn_login_twitter);
        assertEquals(SplashActivity.class.getName(), opened(login));
        assertEquals(4, Screens.memberLogin());
        com.app.klikfilm.models.member.LoginActive member = (com.app.klikfilm.models.member.LoginActive)
                PreferenceManager.getInstance(login).getJson(com.app.klikfilm.models.member.LoginActive.class);
        assertEquals("kicau@klikfilm.example", member.getEmail());
    }

    @Test
    public void aGoogleSignInFromPlayServicesSignsTheMemberOfItsEmailIn() throws Exception {
        Screens.startFromLauncher();
        LoginExternalActivity login = Screens.open(LoginExternalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginExternalActivity.class));
        // The ID token registered here is the same value as the tokenId in the account built
        // below.
        com.google.firebase.auth.FirebaseAuth.addAccount("google.com", "google-id-token", "gugel@klikfilm.example");
        Screens.click(login, R.id.btn_login_google);
        // The click starts the sign-in screen for a result. The shadow keeps that Intent both in
        // its for-result list and in its started-activity list, and each getter removes what it
        // returns.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(signIn, shadowOf(login).getNextStartedActivity());
        // what Play services' sign-in screen returns for the chosen account
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignInAccount
                .zaa("{\"id\":\"g1\",\"tokenId\":\"google-id-token\",\"email\":\"gugel@klikfilm.example\","
                        + "\"expirationTime\":9999999999,\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        // Answers the sign-in request with RESULT_OK, the account and a success status under the
        // extras the result is read from.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS));
        assertEquals(SplashActivity.class.getName(), opened(login));
        assertEquals(4, Screens.memberLogin());
    }

    @Test
    public void aFacebookSignInSignsTheMemberOfItsEmailIn() {
        Screens.startFromLauncher();
        LoginExternalActivity login = Screens.open(LoginExternalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginExternalActivity.class));
        com.google.firebase.auth.FirebaseAuth.addAccount("facebook.com", "fb-token", "buku-wajah@klikfilm.example");
        Screens.click(login, R.id.btn_login_facebook);
        // The Facebook button also starts an activity for a result, and the same Intent is taken
        // off the plain started list.
        org.robolectric.shadows.ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(facebook.intent, shadowOf(login).getNextStartedActivity());
        // The result is built from the SDK's application id, the fb-token registered above and
        // fb1.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, com.facebook.login.FacebookLoginResult.of(
                com.facebook.FacebookSdk.getApplicationId(), "fb-token", "fb1"));
        assertEquals(SplashActivity.class.getName(), opened(login));
        assertEquals(4, Screens.memberLogin());
    }
}
