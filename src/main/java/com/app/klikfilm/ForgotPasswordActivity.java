/*
 * Runs a two-step reset on one screen, with the email field as its state. While that field is
 * null, submit validates the typed address and calls AuthPresenter.forgotPassword; a success
 * records the address and reveals the code field. After that, submit sends the code with the
 * recorded address to forgotPasswordActivation, and a success carrying data opens
 * ChangePasswordActivity with the address and the returned timestamp.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.PatternsCompat;

import com.app.klikfilm.models.Register;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * Forgotten password: the e-mail gets a code (user.fpwd); the code (user.fpwdactivation) opens the
 * change of password.
 */
public class ForgotPasswordActivity extends RootActivity {
    private final AuthPresenter presenter = new AuthPresenter();
    private EditText etEmail;
    private EditText etCode;
    private TextView tvMessage;
    /**
     * Null until the server accepts an address, and it picks which step submit runs. Once it is
     * set, later edits to the email field are not sent.
     */
    private String email;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etEmail = findViewById(R.id.et_email);
        etCode = findViewById(R.id.et_code);
        tvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (email == null) {
                sendCode();
            } else {
                checkCode();
            }
        });
    }

    private DataViewHelper<Response<Register>> view() {
        return DataViewHelper.<Response<Register>>getInstance()
                .setGetContextListener(() -> this)
                .setShowProggressListener(this::showLoadingDialog)
                .setHideProggressListener(this::dismissDialogIfPossible)
                .setIsErrorListener(tvMessage::setText);
    }

    private void sendCode() {
        String typed = etEmail.getText().toString().trim();
        // Emptiness is checked before the pattern, so each case gets its own message. An input
        // like "user@" fails the pattern and sends nothing.
        if (TextUtils.isEmpty(typed)) {
            etEmail.setError(getString(R.string.empty_email));
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(typed).matches()) {
            etEmail.setError(getString(R.string.email_valid));
        } else {
            view().setShowDataListener(response -> {
                tvMessage.setText(response.getDesc());
                if ("success".equalsIgnoreCase(response.getStatus())) {
                    // Stores the address that was sent, not whatever the field holds when the
                    // response arrives.
                    email = typed;
                    etCode.setVisibility(View.VISIBLE);
                }
            }).attachView(presenter, () -> presenter.forgotPassword(typed));
        }
    }

    private void checkCode() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            etCode.setError(getString(R.string.empty_field));
            return;
        }
        view().setShowDataListener(response -> {
            tvMessage.setText(response.getDesc());
            // The data must be present because its timestamp is passed on. A success without data
            // stays here and shows the description.
            if ("success".equalsIgnoreCase(response.getStatus()) && response.getData() != null) {
                ChangePasswordActivity.start(this, email, response.getData().getTimestamp());
                // Closing this screen keeps back from the password change from returning to the
                // code step.
                finish();
            }
        }).attachView(presenter, () -> presenter.forgotPasswordActivation(email, code));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_forgot_password;
    }
}
