/*
 * Email and password sign-in. A tap on the login button validates the form, hashes the password
 * with HashUtil.md5 and posts the login. A successful response is saved to preferences and its id
 * is used to request an access token. After that the login is marked in preferences, a WatchEvent
 * is posted and the screen routes by the redirect extra. Each network step is wired through
 * DataViewHelper listeners that share one non-cancelable loading dialog built in onCreate.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.util.PatternsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

public class LoginActivity extends RootActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;

    private AuthPresenter presenter;

    private MaterialDialog dialog;
    private String email;
    /**
     * onCreate overwrites this default; start(Context) adds no extra, so redirect then becomes
     * null and finishWithResultOk falls back to SplashActivity.
     */
    private String redirect = "redirect_normal";


    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String redirect) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (redirect != null)
            intent.putExtra(TAG + ".redirect", redirect);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirect = getIntent().getStringExtra(TAG + ".redirect");
        presenter = new AuthPresenter();
        // Built once and shown or dismissed by the request listeners, so it must exist before any
        // click can start a request.
        dialog = new MaterialDialog.Builder(this)
                .title("Loading")
                .content("Please wait ...")
                .progress(true, 0)
                .cancelable(false).build();
    }

    /**
     * Checks run in order and stop at the first failure, marking only that field: an empty email,
     * then an email not matching PatternsCompat.EMAIL_ADDRESS, then an empty password. For
     * example, an empty email with an empty password marks only the email field.
     */
    private void formValidation() {
        // email is kept in a field because the request lambda in postLogin reads it later.
        email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.empty_email));
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getResources().getString(R.string.empty_password));
        } else {
            postLogin(HashUtil.md5(false, password));
        }

    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        formValidation();
    }

    @OnClick(R.id.tv_forgot_password)
    void onForgotPasswordClick() {
        ForgotPasswordActivity.start(this);
        this.finish();
    }

    @OnClick(R.id.tv_do_register)
    void onRegisterClick() {
        RegisterActivity.start(this, redirect);
        this.finish();
    }

    private void postLogin(String password) {
        DataViewHelper.<Response<Login>>getInstance()
                .setGetContextListener(() -> this)
                .setShowProggressListener(() -> dialog.show())
                .setHideProggressListener(() -> this.hideProgress())
                .setShowDataListener(response -> {
                    // Success needs both a status equal to success, ignoring case, and non-null
                    // data; otherwise the response description is shown.
                    if (response.getStatus().equalsIgnoreCase("success") && response.getData() != null)
                        this.loginPassed(response.getData());
                    else
                        Toast.makeText(this, response.getDesc(), Toast.LENGTH_SHORT).show();
                })
                .attachView(presenter, () -> presenter.login(email, password, "KFILM"));
    }


    private void loginPassed(Login response) {
        // The login record is saved before the token is requested, so it stays stored even if
        // token generation fails.
        PreferenceManager.getInstance(this).saveJson(response, Login.class);
        // A new presenter replaces the one used for the login request before the token call is
        // attached.
        presenter = new AuthPresenter();
        DataViewHelper.<Token>getInstance().setShowDataListener(token -> {
            setTokenAccess(token.getToken());
            finishWithResultOk();
        })
                .setGetContextListener(() -> this)
                .setShowProggressListener(() -> dialog.show())
                .setHideProggressListener(() -> this.hideProgress())
                .attachView(presenter, () -> presenter.generateAccessToken(response.getId()));

    }

    @OnClick(R.id.btn_back)
    void onBackButtonClick() {
        this.onBackPressed();
    }

    private void finishWithResultOk() {
        // Value 1 marks an email login; the phone-number flow writes 2 to the same key.
        PreferenceManager.getInstance(this).setInt("is_member_login", 1);
        PreferenceManager.getInstance(this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        // redirect_voucher opens the voucher screen, and redirect_payment just finishes to return
        // to the caller. Anything else, including null, starts SplashActivity with NEW_TASK and
        // CLEAR_TASK. Those flags remove this activity along with the rest of the task, so no
        // finish call follows in those branches.
        if (!TextUtils.isEmpty(redirect)) {
            if (redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start((this));
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment")) {
                finish();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    private void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }
}
