/*
 * Signs a member in either with an email and password or with a Google, Facebook or Twitter
 * account authenticated by Firebase, then chains several asynchronous presenter calls before
 * leaving the screen. The email path runs submit, loginEmail, showData, checkActivationStatus,
 * generateAccessToken and setupMermbershipPresenter, ending in finishLoginEmail. The provider
 * paths go through activated, or the equal check inside signTwitter, to loginExternal or
 * accountActivation, then to generateAccessToken and setupMermbershipPresenter, ending in
 * finishLoginExternal. Each step starts the next only from its success callback, so a failed or
 * empty response stops the chain where it is. The redirect and payEvent extras read in onCreate
 * decide where the finish methods send the user. The activationStatus field decides whether a
 * provider login activates the current account or logs in afresh.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.util.PatternsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.models.member.LoginActive;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;
import com.app.klikfilm.view.DataViewHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;

import java.util.Arrays;

import net.klikfilm.app.R;

public class LoginExternalActivity extends RootActivity implements DataView<Response<Login>>{
    private static final String TAG = LoginExternalActivity.class.getSimpleName();
    /**
     * onActivityResult matches this request code to the Google sign-in result. Every other request
     * code is handed to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN_GOOGLE = 1;
    private static final int RC_SIGN_IN_FACEBOOK = 2;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginExternalActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String redirect) {
        Intent intent = new Intent(context, LoginExternalActivity.class);
        // The extra key is the simple class name plus a suffix. onCreate reads it back with the
        // same key.
        intent.putExtra(LoginExternalActivity.class.getSimpleName() + ".redirect", redirect);
        context.startActivity(intent);
    }

    public static void start(Context context, String redirect, PayEvent payEvent) {
        Intent intent = new Intent(context, LoginExternalActivity.class);
        intent.putExtra(LoginExternalActivity.class.getSimpleName() + ".redirect", redirect);
        intent.putExtra(LoginExternalActivity.class.getSimpleName() + ".payEvent", payEvent);
        context.startActivity(intent);
    }

    @BindView(R.id.view_google) RoundRectView vGoogle;
    @BindView(R.id.view_facebook) RoundRectView vFacebook;
    @BindView(R.id.view_twitter) RoundRectView vTwitter;
    @BindView(R.id.view_phone) RoundRectView vPhone;
    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.view_btn_forget) RoundRectView vBtnForget;
    @BindView(R.id.view_btn_ok) RoundRectView vBtnOk;
    @BindView(R.id.view_line) LinearLayout vLine;
    @BindView(R.id.tv_login_title) CustomTextView tvLoginTitle;
    @BindView(R.id.tv_error) CustomTextView tvError;

    /**
     * When set, this is forwarded to the payment screen after login and to the phone login screen.
     * It is also part of the account-activation condition.
     */
    private PayEvent payEvent;
    private AuthPresenter presenter;
    /**
     * The "redirect_normal" initializer is overwritten in onCreate, and becomes null when the
     * activity was started without a redirect extra. The finish methods treat null like any
     * unmatched value.
     */
    private String redirect = "redirect_normal", email, activationStatus;
    /**
     * memberPresenter is replaced by a fresh instance on every member call. membershipPresenter is
     * created once and reused for the membership fetch.
     */
    private MembershipPresenter memberPresenter, membershipPresenter;
    private GoogleSignInClient googleClient;
    /**
     * Null until the first Facebook sign-in, so onActivityResult checks it before forwarding a
     * result.
     */
    private CallbackManager callbackFacebook;
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, start(context) puts no extra, so redirect becomes null and finishLoginEmail
        // later falls to its SplashActivity branch.
        redirect = getIntent().getStringExtra(LoginExternalActivity.class.getSimpleName() + ".redirect");
        payEvent = getIntent().getParcelableExtra(LoginExternalActivity.class.getSimpleName() + ".payEvent");
        presenter = new AuthPresenter();
        memberPresenter = new MembershipPresenter();
        membershipPresenter = new MembershipPresenter();
        setupGoogle();

        // "404" is only the fallback when nothing was stored. activated and signTwitter act
        // specially only when the stored value is "0".
        activationStatus = PreferenceManager.getInstance(LoginExternalActivity.this).getString("statusActivation", "404");
    }

    private void setupGoogle() {
        // Requesting an ID token with the web client id is what lets onActivityResult pass
        // account.getIdToken() on to the Firebase credential in authWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleClient = GoogleSignIn.getClient(this, gso);
        // Signing out the client on each creation keeps an account chosen earlier from being
        // reused without the chooser.
        googleClient.signOut();
    }

    private void activated(String uid) {
        // Activation runs only when the user is already logged in or is a fintech user, has a
        // pending payEvent, and has the stored status "0". The current uid is then paired with the
        // provider email; otherwise the email alone is used for an external login.
        if (((isLogin() || isFintech()) && payEvent != null && activationStatus.equals("0"))) {
            accountActivation(getUid(), uid);
        } else {
            loginExternal(uid, "");
        }
    }

    @OnClick(R.id.btn_login_google)
    void onGoogleSign() {
        signGoogle();
    }

    private void signGoogle() {
        Intent signInIntent = googleClient.getSignInIntent();
        // The result comes back through onActivityResult under RC_SIGN_IN_GOOGLE.
        startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE);
    }

    private void authWithGoogle(String idToken) {
        showLoadingDialog();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // The listener is registered with this activity, so it is dropped when the activity stops
        // instead of firing on a stopped screen.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    // The loading dialog is dismissed before the member calls start. Those calls
                    // show their own progress through their DataView callbacks.
                    if (task.isSuccessful()) {
                        dismissDialogIfPossible();
                        Log.e(TAG, "signInWithCredential Google: success");
                        FirebaseUser user = auth.getCurrentUser();
                        if (user != null) {
                            String email = user.getEmail();
                            if (TextUtils.isEmpty(email)) {
                                // When the Firebase user has no email, the provider entries are
                                // scanned. Each one overwrites email, so the last entry's value is
                                // kept, even if it is empty.
                                for (int i = 0; i < user.getProviderData().size(); i++) {
                                    email = user.getProviderData().get(i).getEmail();
                                }
                            }

                            // An empty email after the fallback ends the flow here with a toast
                            // and no backend call.
                            if (!TextUtils.isEmpty(email)) {
                                activated(email);
                            } else {
                                Toast.makeText(this, "Gagal mendeteksi email dari akun google Anda", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Gagal mendeteksi akun google Anda", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissDialogIfPossible();
                        Log.e(TAG, "signInWithCredential Google: failure" + task.getException());
                    }
                });
    }

    @OnClick(R.id.btn_login_facebook)
    void onFacebookSign() {
        signFacebook();
    }

    private void signFacebook() {
        // A new callback manager is made for each attempt. onActivityResult forwards the Facebook
        // result to it.
        callbackFacebook = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        // The callback is registered on the same shared LoginManager that started the login, so
        // the result reaches it once onActivityResult forwards it.
        LoginManager.getInstance().registerCallback(callbackFacebook, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e(TAG, "facebook: onSuccess:" + loginResult);
                // A cancel or an error is only logged, so the screen stays as it is.
                authWithFacebook(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "facebook: onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(TAG, "facebook: onError." + exception);
            }
        });
    }

    private void authWithFacebook(AccessToken token) {
        showLoadingDialog();
        // Only the token string of the Facebook access token is needed to build the Firebase
        // credential.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        dismissDialogIfPossible();
                        FirebaseUser user = auth.getCurrentUser();
                        Log.e(TAG, "signInWithCredential Facebook: success.");
                        // A null user or a null email shows the toast. A non-null but empty email
                        // passes the outer check and then does nothing.
                        if (user != null && user.getEmail() != null) {
                            if (!TextUtils.isEmpty(user.getEmail())) {
                                activated(user.getEmail());
                            }
                        } else {
                            Toast.makeText(this, "Gagal mendeteksi email dari akun facebook Anda", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissDialogIfPossible();
                        Log.e(TAG, "signInWithCredential Facebook: failure. " + task.getException());
                    }
                });
    }

    @OnClick(R.id.btn_login_twitter)
    void onTwitterSign() {
        signTwitter();
    }

    private void signTwitter() {
        // Twitter runs through Firebase's own provider flow, so no activity result or callback
        // manager is involved.
        OAuthProvider.Builder builder = OAuthProvider.newBuilder("twitter.com");

        auth.startActivityForSignInWithProvider(this, builder.build())
                .addOnSuccessListener(authResult -> {
                    if (authResult.getAdditionalUserInfo() != null) {
                        // The email is read from the raw provider profile map under the "email"
                        // key. A missing key gives null, which the next check treats as empty.
                        String emailT = (String) authResult.getAdditionalUserInfo().getProfile().get("email");
                        Log.e(TAG, "signInWithCredential Twitter: success. " + emailT);
                        if (!TextUtils.isEmpty(emailT)) {
                            // This is the same activation rule as in activated, applied here
                            // directly to the Twitter email.
                            if (((isLogin() || isFintech()) && payEvent != null && activationStatus.equals("0"))) {
                                accountActivation(getUid(), emailT);
                            } else {
                                loginExternal(emailT, "");
                            }
                        } else {
                            Toast.makeText(this, "Gagal mendeteksi email dari akun twitter Anda", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Gagal mendeteksi email akun twitter Anda", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "signInWithCredential Twitter: failure. " + e.getMessage()));
    }

    @OnClick(R.id.btn_phone)
    void onPhone() {
        goToPhone();
    }

    private void goToPhone() {
        // The current redirect and payEvent are handed on, so the phone login can finish the same
        // pending action. This screen then closes.
        LoginWithTokenActivity.start(this, redirect, payEvent);
        finish();
    }

    @OnClick(R.id.btn_forgot_pass)
    void onResetPassword() {
        resetPassword();
    }

    private void resetPassword() {
        ForgotPasswordActivity.start(this);
    }

    @OnClick(R.id.btn_submit_email)
    void onSubmit() {
        submit();
    }

    private void submit() {
        // Stored in the field because loginEmail sends it without taking it as an argument.
        email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // The checks run in order and stop at the first failure: empty email, then malformed
        // email, then empty password. Only one field shows an error at a time.
        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.empty_email));
            return;
        }

        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            etPassword.setError(getResources().getString(R.string.empty_password));
            return;
        }

        // The password is sent as the HashUtil.md5 result, never as typed.
        loginEmail(HashUtil.md5(false, password));
    }

    private void loginEmail(String password) {
        // This activity becomes the view for the call, so the reply arrives in showData below.
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.login(email, password, "KFILM");
        }
    }

    @Override
    public Context getContext() {
        return LoginExternalActivity.this;
    }

    @Override
    public void showData(Response<Login> response) {
        // The status is compared without case, so "SUCCESS" also counts. Any other status shows
        // the server's description.
        if (response.getStatus().equalsIgnoreCase("success")) {
            if (response.getData() != null) {
                // The login data is saved before the activation check so later screens can read
                // it.
                PreferenceManager.getInstance(LoginExternalActivity.this).saveJson(response.getData(), Login.class);
                // The id from the login reply starts the activation check, which leads on to the
                // access token.
                checkActivationStatus(response.getData().getId());
            }
        } else {
            Toast.makeText(this, response.getDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void isError(String throwable) {
        // Errors are only logged, so a network failure leaves the user on this screen with no
        // message.
        Log.e(TAG + ".error", throwable);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissDialogIfPossible();
    }

    private void generateAccessToken(String id, boolean isExternal) {
        // The presenter field is replaced by a new instance tied to an anonymous token view. A
        // later loginEmail call re-attaches this activity to that newer instance.
        presenter = new AuthPresenter();
        presenter.attachView(new DataView<Token>(){
            @Override
            public Context getContext() {
                return LoginExternalActivity.this;
            }

            @Override
            public void showData(Token token) {
                // The token is stored before the membership fetch, which runs next.
                setTokenAccess(token.getToken());
                // isExternal chooses which finish method runs: true for provider and activation
                // logins, false for email logins.
                setupMermbershipPresenter(id, isExternal);
            }

            @Override
            public void isError(String throwable) {
                Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", throwable);
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        });
        // The token request starts only if the attach succeeded.
        if (presenter.isViewAttached()) presenter.generateAccessToken(id);
    }

    private void loginExternal(String email, String uid) {
        memberPresenter = new MembershipPresenter();
        memberPresenter.attachView(new DataView<Response<LoginActive>>(){
            @Override
            public Context getContext() {
                return LoginExternalActivity.this;
            }

            @Override
            public void showData(Response<LoginActive> loginActiveResponse) {
                // Only a success status with data moves on. A success without data ends the flow
                // with no message.
                if (loginActiveResponse.getStatus().equalsIgnoreCase("success")) {
                    if (loginActiveResponse.getData() != null) {
                        PreferenceManager.getInstance(LoginExternalActivity.this).saveJson(loginActiveResponse.getData(), LoginActive.class);
                        // A successful external login marks the account as activated ("1") in
                        // preferences. The activationStatus field itself is not changed.
                        PreferenceManager.getInstance(LoginExternalActivity.this).setString("statusActivation", "1");
                        // The token is requested for the id that the backend returned, not for the
                        // email that was sent.
                        generateAccessToken(loginActiveResponse.getData().getId(), true);
                    }
                } else {
                    Toast.makeText(LoginExternalActivity.this, loginActiveResponse.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void isError(String throwable) {
                Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", throwable);
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        });
        // The uid argument is "" in every call to this method from activated and signTwitter.
        if (memberPresenter.isViewAttached()) memberPresenter.loginExternal(email, uid);
    }

    private void checkActivationStatus(String uid) {
        memberPresenter = new MembershipPresenter();
        memberPresenter.attachView(new DataView<Response>() {
            @Override
            public Context getContext() {
                return LoginExternalActivity.this;
            }

            @Override
            public void showData(Response body) {
                if (body != null) {
                    // The raw Response's active value becomes both the in-memory status and the
                    // stored status. It is what activated and signTwitter later compare against
                    // "0".
                    String status = body.getActive();
                    if (status != null) {
                        activationStatus = status;
                        PreferenceManager.getInstance(LoginExternalActivity.this).setString("statusActivation", status);
                        // A null body or a null status ends the chain here, so no token is
                        // generated and the screen stays open.
                        generateAccessToken(uid, false);
                    }
                }
            }

            @Override
            public void isError(String throwable) {
                Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", throwable);
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        });

        if (memberPresenter.isViewAttached()) memberPresenter.checkAccountActivationStatus(uid);
    }

    private void accountActivation(String uid, String email) {
        // The current uid and the provider email go to the backend together. This links the
        // provider login to the account already signed in.
        memberPresenter = new MembershipPresenter();
        memberPresenter.attachView(new DataView<LoginActive>() {
            @Override
            public Context getContext() {
                return LoginExternalActivity.this;
            }

            @Override
            public void showData(LoginActive body) {
                if (body != null) {
                    PreferenceManager.getInstance(LoginExternalActivity.this).setString("statusActivation", "1");
                    // The same uid is reused for the token, and isExternal is true, so
                    // finishLoginExternal ends the flow.
                    generateAccessToken(uid, true);
                }
            }

            @Override
            public void isError(String throwable) {
                Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", throwable);
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        });

        if (memberPresenter.isViewAttached()) memberPresenter.accountActivation(uid, email);
    }

    private void setupMermbershipPresenter(String uid, boolean isExternal) {
        // DataViewHelper is given the show and context listeners first. It is then attached to
        // membershipPresenter with the getMembership(uid) call to run, so the listener receives
        // the MembershipInfo.
        DataViewHelper
                .<MembershipInfo>getInstance()
                .setShowDataListener(info -> {
                    // A null info ends the flow with no navigation and nothing saved.
                    if (info != null) {
                        PreferenceManager.getInstance(this).saveJson(info, MembershipInfo.class);
                        if (isExternal) {
                            // Active means subscription active == 1. For example, a value of 0
                            // gives false, which later lets finishLoginExternal open the payment
                            // screen.
                            finishLoginExternal(info.getSubscription().getActive() == 1 ? true : false);
                        } else {
                            finishLoginEmail();
                        }
                    }
                })
                .setGetContextListener(() -> this)
                .attachView(membershipPresenter, () -> membershipPresenter.getMembership(uid));
    }

    private void finishLoginEmail() {
        // Login type 1 marks an email login; finishLoginExternal stores 4. Any fintech account
        // data is cleared and a WatchEvent is posted before navigating.
        PreferenceManager.getInstance(this).setInt("is_member_login", 1);
        PreferenceManager.getInstance(this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        // TextUtils.isEmpty is true for null as well as "", so a missing redirect extra goes to
        // the SplashActivity branch below.
        if (!TextUtils.isEmpty(redirect)) {
            if (redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start(this);
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment") && payEvent != null) {
                // "redirect_payment" opens payment only when payEvent is set. With payEvent null
                // the chain falls to the last else, which restarts from SplashActivity.
                PaymentActivity.start(this, payEvent.getAccess(), payEvent.getVid(), payEvent.getMovieName(), null);
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment_finish")) {
                finish();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                // Clearing the task makes SplashActivity the only screen in the stack, so back
                // cannot return to the login.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void finishLoginExternal(boolean active) {
        PreferenceManager.getInstance(this).setInt("is_member_login", 4);
        PreferenceManager.getInstance(this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        // The same routing as finishLoginEmail, except that payment depends on the subscription
        // and SplashActivity gets a "fromLogin" extra.
        if (!TextUtils.isEmpty(redirect)) {
            if (redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start(this);
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment") && payEvent != null) {
                // An active subscription just closes this screen. Only an inactive one opens
                // PaymentActivity with the pending payEvent.
                if (!active) PaymentActivity.start(this, payEvent.getAccess(), payEvent.getVid(), payEvent.getMovieName(), null);
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment_finish")) {
                finish();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra key is SplashActivity's simple name, and the value marks that the
                // launch came from this login.
                intent.putExtra(SplashActivity.class.getSimpleName(), "fromLogin");
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SplashActivity.class.getSimpleName(), "fromLogin");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN_GOOGLE) {
            // getResult below throws ApiException when the Google sign-in failed or was cancelled,
            // and the catch only logs it.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.e(TAG, "firebaseAuthWithGoogle: " + account.getId());
                // The ID token is present because setupGoogle asked for it.
                authWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.e(TAG, "Google sign in failed: " + e);
            }
        } else {
            // Any request code other than the Google one is passed on, as long as a Facebook
            // sign-in has created the manager.
            if (callbackFacebook != null) {
                callbackFacebook.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only logs an already signed-in Firebase user. It does not skip this screen.
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            Log.e(TAG, "onStart: " + user.toString());
        }
    }

    @Override
    protected int getActivityLayoutResId() {
        // Supplies the layout id that the base class asks for through this override.
        return R.layout.activity_login_external;
    }
}
