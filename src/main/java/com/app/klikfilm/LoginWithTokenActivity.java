/*
 * Lets a user log in by typing a token, dialing the shown USSD code or moving to a separate input
 * screen, then stores the resulting phone number and network code and completes login. A submitted
 * token goes to verify, whose success callback saves the number and code to SIMCardUtil, the telco
 * info and PreferenceManager, and then calls finishLogin. finishLogin either calls loginMsisdn
 * with the current uid first or goes straight to generateAccessToken, and a successful token runs
 * finishLoginTelco, which posts a WatchEvent and routes by the redirect value. Each step attaches
 * a fresh presenter with an anonymous DataView that shows and hides the loading dialog. The
 * redirect and payEvent values come from the launching intent and are passed on when the user
 * leaves for another login screen.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.dialog.TokenInvalidDialog;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.PasskeyResponse;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.verify.ResponseVerify;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class LoginWithTokenActivity extends RootActivity {

    private static final String TAG = LoginWithTokenActivity.class.getSimpleName();
    @BindView(R.id.et_token)
    EditText tokenInput;
    @BindView(R.id.tv_ussd)
    TextView tvUssd;
    AuthPresenter presenter;
    MembershipPresenter memberPresenter;
    /**
     * This default is overwritten in onCreate by the intent extra, which is null when the activity
     * was started through start(Context).
     */
    String redirect = "redirect_normal";
    private PayEvent payEvent;

    public static void start(Context context) {
        Intent i = new Intent(context, LoginWithTokenActivity.class);
        context.startActivity(i);
    }

    public static void start(Context context, String redirect, PayEvent payEvent) {
        Intent i = new Intent(context, LoginWithTokenActivity.class);
        // The keys are built from the class's simple name plus a suffix, the same expression
        // onCreate uses to read them, so writer and reader stay matched.
        i.putExtra(LoginWithTokenActivity.class.getSimpleName() + ".redirect", redirect);
        i.putExtra(LoginWithTokenActivity.class.getSimpleName() + ".payEvent", payEvent);
        context.startActivity(i);

    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_login_with_token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the one-argument start no extra is present and redirect becomes null, which
        // finishLoginTelco routes the same way as an unrecognised value.
        redirect = getIntent().getStringExtra(LoginWithTokenActivity.class.getSimpleName() + ".redirect");
        payEvent = getIntent().getParcelableExtra(LoginWithTokenActivity.class.getSimpleName() + ".payEvent");

        presenter = new AuthPresenter();
        memberPresenter = new MembershipPresenter();
    }

    @OnClick(R.id.btn_submit_token)
    void onSubmitButtonClick() {
        String token = tokenInput.getText().toString();
        // Empty input is ignored without feedback; the text is not trimmed, so whitespace-only
        // input is still sent, and the second argument is always an empty string.
        if (!token.isEmpty()) {
            verify(token, "");
        }
    }

    @OnClick(R.id.tv_ussd)
    void onUssdClick() {
        // The dial intent is built only inside the phonePermission callback; the USSD text is
        // trimmed and URI-encoded so characters such as # survive in the tel: URI.
        phonePermission(b -> {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:" + Uri.encode(tvUssd.getText().toString().trim())));
            startActivity(phoneIntent);

            Log.e("Cek", tvUssd.getText().toString().trim());
        });
    }

    @OnClick(R.id.tv_smartfren)
    void onSmartfrenClick() {
        // Passes the same redirect and payEvent on, then closes this screen so back does not
        // return to it.
        InputSmartfrenActivity.start(this, redirect, payEvent);
        finish();
    }

    private void submitCode(String passkey) {
        showLoadingDialog();
        Requester.getInstance(this)
                .sendPasskey(passkey,
                        new CallBackWrapper<PasskeyResponse>() {
                            @Override
                            public void onResponse(IResponse<PasskeyResponse> response) {
                                PasskeyResponse passkeyResponse = response.data;
                                SIMCardUtil cardUtil = SIMCardUtil.getInstance(getApplicationContext());
                                cardUtil.setMSISDN(passkeyResponse.data.msisdn);
                                cardUtil.setTelcoCode(passkeyResponse.data.telcoCode);
                                getTelcoInfo().code = passkeyResponse.data.telcoCode;
                                PreferenceManager.getInstance(LoginWithTokenActivity.this).setString("telco_code", passkeyResponse.data.telcoCode);
                                PreferenceManager.getInstance(LoginWithTokenActivity.this).saveJson(getTelcoInfo(), TelcoItem.class);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                TokenInvalidDialog dialog = TokenInvalidDialog.newInstance();
                                dialog.show(getSupportFragmentManager(), "tokeninvaliddialog");
                                dismissDialogIfPossible();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialogIfPossible();
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void verify(String k, String id) {
        // A new presenter replaces any earlier one on each submit, so every verify call attaches
        // its own DataView.
        memberPresenter = new MembershipPresenter();
        memberPresenter.attachView(
                new DataView<ResponseVerify>() {
                    @Override
                    public Context getContext() {
                        return LoginWithTokenActivity.this;
                    }

                    @Override
                    public void isError(String error) {
                        // On error the token-invalid dialog is shown and the loading dialog
                        // closed, and no login state is written.
                        TokenInvalidDialog dialog = TokenInvalidDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "tokeninvaliddialog");
                        dismissDialogIfPossible();
                    }

                    @Override
                    public void showData(ResponseVerify response) {
                        // The number and network code are saved to SIMCardUtil, the telco info and
                        // preferences before finishLogin runs, so the later steps see the updated
                        // values.
                        SIMCardUtil cardUtil = SIMCardUtil.getInstance(getApplicationContext());
                        cardUtil.setMSISDN(response.getResult().getMsisdn());
                        cardUtil.setTelcoCode(response.getResult().getNetwork_code());
                        getTelcoInfo().code = response.getResult().getNetwork_code();
                        PreferenceManager.getInstance(LoginWithTokenActivity.this).setString("telco_code", response.getResult().getNetwork_code());
                        PreferenceManager.getInstance(LoginWithTokenActivity.this).saveJson(getTelcoInfo(), TelcoItem.class);
                        finishLogin(response.getResult().getMsisdn(), response.getResult().getMember());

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

        if (memberPresenter.isViewAttached()) memberPresenter.verify(k, id);
    }

    private void generateAccessToken(String uid) {
        // Uses the same fresh-presenter pattern as verify; only a successful token moves on to
        // finishLoginTelco, while an error is just logged and leaves the screen open.
        presenter = new AuthPresenter();
        presenter.attachView(
                new DataView<Token>() {
                    @Override
                    public Context getContext() {
                        return LoginWithTokenActivity.this;
                    }

                    @Override
                    public void isError(String error) {
                        Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", error);
                    }

                    @Override
                    public void showData(Token data) {
                        setTokenAccess(data.getToken());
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
                });
        if (presenter.isViewAttached()) presenter.generateAccessToken(uid);
    }

    /**
     * Picks the path from the external login state and the member type: an external user whose
     * member value is "telco" first has the number logged in against the uid; other external users
     * get a token for the uid; without an external login the token is generated for the msisdn
     * itself.
     */
    private void finishLogin(String msisdn, String xmember) {
        if (isLoginExternal()) {
            if (xmember.equalsIgnoreCase("telco")) {
                pairingTelco(getUid(), msisdn);
            } else {
                generateAccessToken(getUid());
            }
        } else {
            generateAccessToken(msisdn);
        }
    }

    private void finishLoginTelco() {
        // Only a login without an external session sets is_member_login to 2; an external session
        // keeps whatever value is already stored.
        if (!isLoginExternal()) {
            PreferenceManager.getInstance(this).setInt("is_member_login", 2);
        }
        // Clears the stored fintech account and posts WatchEvent(false, true) before navigating
        // away.
        PreferenceManager.getInstance(this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        // Comparisons ignore case: "redirect_voucher" opens voucher redeem,
        // "redirect_payment_finish" just closes this screen, and any other value, or an empty or
        // null one, restarts at SplashActivity.
        if (!TextUtils.isEmpty(redirect)) {
            if (redirect.equalsIgnoreCase("redirect_voucher")) {
                VoucherRedeemActivity.start(this);
                finish();
            } else if (redirect.equalsIgnoreCase("redirect_payment_finish")) {
                finish();
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // the splash screen starts a fresh back stack.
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

    /**
     * Calls loginMsisdn with the uid and number; only a non-null response goes on to generate the
     * access token for that uid, and errors are logged under LoginExternalActivity's tag.
     */
    private void pairingTelco(String uid, String msisdn) {
        memberPresenter = new MembershipPresenter();
        memberPresenter.attachView(
                new DataView<Response>() {
                    @Override
                    public Context getContext() {
                        return LoginWithTokenActivity.this;
                    }

                    @Override
                    public void isError(String error) {
                        Log.e(LoginExternalActivity.class.getSimpleName() + ".errorGenerateAccessToken", error);
                    }

                    @Override
                    public void showData(Response data) {
                        if (data != null) {
                            generateAccessToken(uid);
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
                });

        if (memberPresenter.isViewAttached()) memberPresenter.loginMsisdn(uid, msisdn);
    }

    @Override
    public void onBackPressed() {
        // super closes this screen as usual; without an external login, the external login screen
        // is then opened with the same redirect and payEvent.
        super.onBackPressed();
        if (!isLoginExternal()) {
            LoginExternalActivity.start(this, redirect, payEvent);
        }
    }
}
