/*
 * Sends the typed code with the e-mail from the intent to AuthPresenter.verifyAccount, or asks
 * AuthPresenter.sendReactivation to resend it. Both requests go through the helper built by
 * view(), which shows the loading dialog and writes errors into the message line. Only a verify
 * response with status success opens LoginActivity and closes this screen.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.models.Register;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * Confirms a new account with the code sent to its e-mail (user.activation); the code can be sent
 * again (user.reactivation). A confirmed account goes on to sign in.
 */
public class EmailConfirmationActivity extends RootActivity {
    private static final String EXTRA = EmailConfirmationActivity.class.getSimpleName();
    /**
     * One presenter serves both requests and is destroyed with the screen.
     */
    private final AuthPresenter presenter = new AuthPresenter();
    private TextView tvMessage;
    private String email;

    public static void start(Context context, String email, int type) {
        context.startActivity(new Intent(context, EmailConfirmationActivity.class)
                .putExtra(EXTRA + ".email", email)
                .putExtra(EXTRA + ".type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getIntent().getStringExtra(EXTRA + ".email");
        tvMessage = findViewById(R.id.tv_message);
        ((TextView) findViewById(R.id.tv_email)).setText(email);
        EditText etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // An empty code is flagged on the field, and no request is sent.
            if (TextUtils.isEmpty(code)) {
                etCode.setError(getString(R.string.empty_field));
                return;
            }
            view().setShowDataListener(response -> {
                tvMessage.setText(response.getDesc());
                // The status is compared with "success" ignoring case. Any other status only shows
                // its description and keeps the screen open.
                if ("success".equalsIgnoreCase(response.getStatus())) {
                    LoginActivity.start(this);
                    finish();
                }
            }).attachView(presenter, () -> presenter.verifyAccount(email, code));
        });
        // Resend shows the server's description whatever its status.
        findViewById(R.id.btn_resend).setOnClickListener(v -> view()
                .setShowDataListener(response -> tvMessage.setText(response.getDesc()))
                .attachView(presenter, () -> presenter.sendReactivation(email)));
    }

    /**
     * Shared wiring for both requests: context, loading dialog and error line. Each caller adds
     * its own data listener before attaching.
     */
    private DataViewHelper<Response<Register>> view() {
        return DataViewHelper.<Response<Register>>getInstance()
                .setGetContextListener(() -> this)
                .setShowProggressListener(this::showLoadingDialog)
                .setHideProggressListener(this::dismissDialogIfPossible)
                .setIsErrorListener(tvMessage::setText);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_email_confirmation;
    }
}
