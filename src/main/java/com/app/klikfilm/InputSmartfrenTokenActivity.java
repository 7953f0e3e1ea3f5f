/*
 * Second step of the phone-number login: takes the number and session id from the first screen,
 * verifies the typed one-time code, then signs the user in. For an external login, finishLogin
 * first pairs the current uid with the number through loginMsisdn; otherwise pairing is skipped.
 * Both paths end in generateAccessToken, whose success stores the access token and calls
 * finishLoginTelco. That last step records the number, marks the login kind in preferences, posts
 * a WatchEvent and navigates according to redirect.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class InputSmartfrenTokenActivity extends RootActivity {
    private static final String TAG = InputSmartfrenActivity.class.getSimpleName();
    @BindView(R.id.et_token)
    EditText tokenInput;
    /**
     * Number and session come only from the intent extras written by start, and are null if the
     * activity is opened without them.
     */
    String msisdn;
    String session;
    private MembershipPresenter memberPresenter;
    private AuthPresenter authPresenter;
    private MaterialDialog dialog;
    /**
     * onCreate replaces this with the extra; a missing extra leaves null, which finishLoginTelco
     * treats like an empty value and routes to SplashActivity.
     */
    String redirect = "redirect_normal";
    private PayEvent payEvent;

    public static void start(Context context, String msisdn, String session, String redirect, PayEvent payEvent) {
        Intent intent = new Intent(context, InputSmartfrenTokenActivity.class);
        intent.putExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".msisdn", msisdn);
        intent.putExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".session", session);
        intent.putExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".redirect", redirect);
        intent.putExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".payEvent", payEvent);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_input_smartfren_token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msisdn = getIntent().getStringExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".msisdn");
        session = getIntent().getStringExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".session");
        redirect = getIntent().getStringExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".redirect");
        payEvent = getIntent().getParcelableExtra(InputSmartfrenTokenActivity.class.getSimpleName() + ".payEvent");
    }

    @OnClick(R.id.btn_submit_token)
    void onSubmitButtonClick() {
        String token = tokenInput.getText().toString();
        // An empty code is ignored without feedback; otherwise the session received from the
        // intent is verified, not a fresh one.
        if (!token.isEmpty()) {
            verifyOtp(session, token);
        }
    }

    /**
     * The session parameter shadows the field of the same name, and the only caller passes the
     * field. Progress here uses the dialog field, while the later login steps use the inherited
     * loading helpers.
     */
    private void verifyOtp(String session, String token) {
        memberPresenter = new MembershipPresenter();
        DataView<ResponseOTP> view = new DataView<ResponseOTP>() {
            @Override
            public void showData(ResponseOTP response) {
                if (response.getStatus().getCode() == 0) {
                    // Code 0 means the code matched; the number stored from the intent, not
                    // anything in the response, carries on into the login.
                    finishLogin(msisdn);
                } else {
                    Toast.makeText(InputSmartfrenTokenActivity.this, response.getStatus().getDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void isError(String message) {
                Toast.makeText(InputSmartfrenTokenActivity.this, R.string.snackbar_terjadi_kesalahan, Toast.LENGTH_LONG).show();
            }

            @Override
            public void showProgress() {
                if (dialog != null) {
                    dialog.setTitle("Loading");
                    dialog.setContent("Please wait ...");
                    dialog.show();
                } else
                    dialog = new MaterialDialog.Builder(InputSmartfrenTokenActivity.this)
                            .title("Loading")
                            .content("Please wait ...")
                            .progress(true, 0)
                            .cancelable(false)
                            .show();
            }

            @Override
            public void hideProgress() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public Context getContext() {
                return InputSmartfrenTokenActivity.this;
            }
        };
        memberPresenter.attachView(view);
        if (memberPresenter.isViewAttached())
            memberPresenter.verifyOtp(session, token);
    }

    /**
     * Both callers pass the phone number as uid, including the paired path, where getUid is used
     * only for the pairing call.
     */
    private void generateAccessToken(String uid) {
        DataView<Token> tokenDataView = new DataView<Token>() {
            @Override
            public Context getContext() {
                return InputSmartfrenTokenActivity.this;
            }

            @Override
            public void isError(String message) {
                // Failures are only logged, so no message is shown to the user.
                Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", message);
            }

            @Override
            public void showData(Token response) {
                // The token is stored before finishLoginTelco runs, so it is in place before this
                // screen navigates away.
                setTokenAccess(response.getToken());
                finishLoginTelco();
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        };
        authPresenter = new AuthPresenter();
        authPresenter.attachView(tokenDataView);
        if (authPresenter.isViewAttached()) {
            authPresenter.generateAccessToken(uid);
        }
    }

    private void finishLogin(String msisdn) {
        // isLoginExternal and getUid come from the base activity; when the login is external, the
        // account is paired with the number before a token is generated.
        if (isLoginExternal()) {
            pairingTelco(getUid(), msisdn);
        } else {
            generateAccessToken(msisdn);
        }
    }

    private void finishLoginTelco() {
        simCardUtil.setMSISDN(msisdn);
        // Value 2 marks a phone-number login; LoginActivity writes 1 to the same key for an email
        // login.
        PreferenceManager.getInstance(this).setInt("is_member_login", 2);
        PreferenceManager.getInstance(this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        // Routing compares ignoring case: redirect_voucher opens the voucher screen, and
        // redirect_payment_finish simply finishes to reveal the screen beneath. Any other value,
        // or null, starts SplashActivity in a new, cleared task; for example, redirect_normal
        // takes the inner else branch.
        if (!TextUtils.isEmpty(redirect)) {
            if (redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start((this));
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment_finish")) {
                finish();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    private void pairingTelco(String uid, final String msisdn) {
        memberPresenter = new MembershipPresenter();
        DataView<Response> view = new DataView<Response>() {
            @Override
            public Context getContext() {
                return InputSmartfrenTokenActivity.this;
            }

            @Override
            public void isError(String message) {
                Log.e(InputSmartfrenTokenActivity.TAG + ".errorGenerateAccessToken", message);
            }

            @Override
            public void showData(Response response) {
                // Any non-null response moves on to token generation, and its status is not read
                // here; the error callback only logs.
                if (response != null) {
                    generateAccessToken(msisdn);
                }
            }

            @Override
            public void showProgress() {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissDialogIfPossible();
            }
        };
        memberPresenter.attachView(view);
        if (memberPresenter.isViewAttached())
            memberPresenter.loginMsisdn(uid, msisdn);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, the number screen is reopened with
        // the same redirect and PayEvent so that a new code can be requested.
        InputSmartfrenActivity.start(this, redirect, payEvent);
    }
}
