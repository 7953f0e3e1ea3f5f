/*
 * Registers a new account from an e-mail and password through AuthPresenter, then requests an
 * access token for the returned login and routes to the next screen. On a successful register
 * response, showData saves the login to preferences and passes its id to generateAccessToken. That
 * method swaps in a second presenter bound to an anonymous view, whose token callback stores the
 * token and calls finishWithResultOk. The redirect extra given at start decides whether the user
 * goes to voucher redeem, simply closes, or lands on a fresh HomeActivity task.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class RegisterActivity extends RootActivity implements DataView<Response<Login>> {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Starts without a redirect extra, so onCreate leaves redirect null and finishWithResultOk
     * falls through to HomeActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    AuthPresenter presenter;
    MaterialDialog dialog;
    /**
     * The default is overwritten in onCreate by the intent extra, which is null when
     * start(Context) was used.
     */
    String redirect = "redirect_normal";
    /**
     * Read from the "fintech_account" preference in onCreate, empty when absent, and sent
     * unchanged as the phone number on registration.
     */
    String phone;
    String email;

    /**
     * The extra key is the class simple name plus ".redirect", the same key onCreate reads back.
     */
    public static void start(Context context, String redirects) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(RegisterActivity.class.getSimpleName() + ".redirect", redirects);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AuthPresenter();

        redirect = getIntent().getStringExtra(RegisterActivity.class.getSimpleName() + ".redirect");
        phone = PreferenceManager.getInstance(this).getString("fintech_account", "");
    }

    /**
     * Checks run in order and stop at the first failure, marking only that field: empty e-mail,
     * then an e-mail that fails PatternsCompat.EMAIL_ADDRESS, then empty password. For example
     * "user@" with any password only flags the e-mail field and never reaches postRegister.
     */
    private void formValidation() {
        email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.empty_field));
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getResources().getString(R.string.empty_field));
        } else {
            // The password is sent in the form HashUtil.md5(false, ...) returns, not as typed.
            postRegister(email, HashUtil.md5(false, password), phone);
        }
    }

    private void postRegister(String username, String password, String phoneNumber) {
        // Attaching right before the call makes this activity the receiver of showProgress,
        // showData and isError for the register request.
        presenter.attachView(RegisterActivity.this);
        if (presenter.isViewAttached())
            presenter.register(username, password, phoneNumber);
    }

    @OnClick(R.id.btn_ok)
    void onSubmitClick() {
        formValidation();

    }

    @OnClick(R.id.tv_login)
    void onLoginClick() {
        LoginExternalActivity.start(this);
        finish();
    }

    @OnClick(R.id.btn_back)
    void onButtonBackClick() {
        onBackPressed();
    }

    /**
     * Replaces the activity's presenter with a fresh one bound to an anonymous view, so the token
     * result is handled here and not by showData(Response<Login>). The view reuses the dialog
     * built by the register request's showProgress.
     */
    private void generateAccessToken(Login loginData) {
        presenter = new AuthPresenter();
        presenter.attachView(new DataView<Token>() {
            @Override
            public Context getContext() {
                return RegisterActivity.this;
            }

            @Override
            public void showData(Token data) {
                setTokenAccess(data.getToken());
                finishWithResultOk();
            }

            @Override
            public void showProgress() {
                dialog.show();
            }

            @Override
            public void hideProgress() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void isError(String err) {
                // A token failure is only logged, so the user stays on this screen with no
                // message.
                Log.e(TAG + ".errorGenerateAccessToken", err);
            }
        });
        if (presenter.isViewAttached()) {
            presenter.generateAccessToken(loginData.getId());
        }
    }

    /**
     * Preferences are updated before WatchEvent(false, true) is posted, so anything reacting to
     * the event already sees "is_member_login" set to 1 and "fintech_account" cleared.
     */
    private void finishWithResultOk() {
        PreferenceManager.getInstance(this).setInt("is_member_login", 1);
        PreferenceManager.getInstance(this).clear("fintech_account");

        Bus.post(new WatchEvent(false,true));

        // "redirect_voucher" opens VoucherRedeemActivity and finishes, and "redirect_payment" only
        // finishes; both are matched ignoring case. Any other value, null or empty, starts
        // HomeActivity with NEW_TASK|CLEAR_TASK, which also removes this activity.
        if(!TextUtils.isEmpty(redirect)){
            if(redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start(this);
                finish();
            }else if(redirect.equalsIgnoreCase("redirect_payment")){
                finish();
            }else {
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }else {
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

    }

    @Override
    public void showData(Response<Login> data) {
        // Any status other than "success" shows the server's description in a toast and requests
        // no token.
        if (data.getStatus().equalsIgnoreCase("success")) {
            // The login is saved before the token request, so it stays stored even if that request
            // fails.
            PreferenceManager.getInstance(this).saveJson(data.getData(), Login.class);
            generateAccessToken(data.getData());
        } else {
            Toast.makeText(RegisterActivity.this, data.getDesc(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgress() {
        // Each register request builds a new non-cancelable indeterminate dialog in the field that
        // hideProgress and the token view dismiss.
        dialog = new MaterialDialog.Builder(this)
                .title("Loading")
                .content("Please wait ...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    @Override
    public void isError(String err) {
        Log.e(TAG + ".error", err);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
