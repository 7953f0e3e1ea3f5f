/*
 * Verifies a phone OTP and then signs that phone in. Submit sends the session id from the intent
 * and the typed code to MembershipPresenter.verifyOtp; a status code of 0 calls signIn, and any
 * other code shows the status description. signIn records the phone as the MSISDN and asks
 * AuthPresenter for an access token for it. It then stores the token, sets is_member_login to 3
 * and posts a WatchEvent before leaving the screen.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * Signs in with the OTP sent to a phone: a valid code makes the phone the user (OTP login), with
 * a new access token; from a payment it goes back there, otherwise the app starts again.
 */
public class InputOTPActivity extends RootActivity {
    private static final String EXTRA = InputOTPActivity.class.getSimpleName();
    private final MembershipPresenter otpPresenter = new MembershipPresenter();
    /**
     * A second presenter handles the token step, so each step has its own; both are destroyed in
     * onDestroy.
     */
    private final AuthPresenter tokenPresenter = new AuthPresenter();
    private TextView tvMessage;
    private String phone;
    /**
     * Chooses the exit after sign-in: either finish back to the caller or restart the app.
     */
    private boolean fromPayment;

    public static void start(Context context, String sessionId, String phone, boolean fromPayment) {
        context.startActivity(new Intent(context, InputOTPActivity.class)
                .putExtra(EXTRA + ".session", sessionId)
                .putExtra(EXTRA + ".phone", phone)
                .putExtra(EXTRA + ".payment", fromPayment));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String session = getIntent().getStringExtra(EXTRA + ".session");
        phone = getIntent().getStringExtra(EXTRA + ".phone");
        fromPayment = getIntent().getBooleanExtra(EXTRA + ".payment", false);
        tvMessage = findViewById(R.id.tv_message);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        EditText etOtp = findViewById(R.id.et_otp);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // An empty code is flagged on the field, and no request is made.
            if (TextUtils.isEmpty(otp)) {
                etOtp.setError(getString(R.string.empty_field));
                return;
            }
            DataViewHelper.<ResponseOTP>getInstance()
                    .setGetContextListener(() -> this)
                    .setShowProggressListener(this::showLoadingDialog)
                    .setHideProggressListener(this::dismissDialogIfPossible)
                    .setIsErrorListener(tvMessage::setText)
                    .setShowDataListener(response -> {
                        // Only code 0 counts as verified.
                        if (response.getStatus().getCode() == 0) {
                            signIn();
                        } else {
                            tvMessage.setText(response.getStatus().getDesc());
                        }
                    })
                    .attachView(otpPresenter, () -> otpPresenter.verifyOtp(session, otp));
        });
    }

    private void signIn() {
        // The phone is recorded on the inherited SIM helper before the token request, so it stays
        // set even if that request fails.
        simCardUtil.setMSISDN(phone);
        // No progress listeners are set here, so no loading dialog shows while the token is
        // requested; errors go to the message line.
        DataViewHelper.<Token>getInstance()
                .setGetContextListener(() -> this)
                .setIsErrorListener(tvMessage::setText)
                .setShowDataListener(token -> {
                    setTokenAccess(token.getToken());
                    PreferenceManager.getInstance(this).setInt("is_member_login", 3);
                    Bus.post(new WatchEvent(false, true));
                    if (fromPayment) {
                        // Finishing returns to whatever screen is below this one in the back
                        // stack.
                        finish();
                    } else {
                        // NEW_TASK with CLEAR_TASK removes every screen in the task and starts
                        // again at SplashActivity, so no screen opened before sign-in survives.
                        startActivity(new Intent(this, SplashActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                })
                .attachView(tokenPresenter, () -> tokenPresenter.generateAccessToken(phone));
    }

    @Override
    protected void onDestroy() {
        otpPresenter.destroy();
        tokenPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_input_otp;
    }
}
