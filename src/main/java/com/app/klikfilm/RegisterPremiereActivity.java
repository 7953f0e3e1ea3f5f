/*
 * Premiere-branded registration screen that reuses the activity_register layout, swapping only the
 * top-bar logo. It validates e-mail and password and registers through an AuthPresenter held for
 * the activity's lifetime. Callbacks are wired through DataViewHelper listeners instead of
 * implementing the view interface. A success status opens EmailConfirmationActivity for the
 * entered address, while any other status or an error shows a toast. No phone number is sent and
 * nothing is written to preferences.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.util.PatternsCompat;

import com.app.klikfilm.models.Login;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.view.DataViewHelper;

import butterknife.BindView;
import butterknife.OnClick;

import net.klikfilm.app.R;

public class RegisterPremiereActivity extends BackTopBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterPremiereActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.top_bar_logo)
    ImageView ivLogo;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    private final AuthPresenter presenter = new AuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ivLogo is touched only after super.onCreate, and this image is the only visual
        // difference from the plain registration screen.
        ivLogo.setImageResource(R.drawable.klikfilm_logo_premiere);
    }

    /**
     * Checks stop at the first failing field: empty e-mail, then an e-mail that fails
     * PatternsCompat.EMAIL_ADDRESS, then empty password. The request is built only when all three
     * pass.
     */
    private void formValidation() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.empty_field));
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getResources().getString(R.string.empty_field));
        } else {
            // registers with the chosen password; the mailed code then confirms the e-mail
            DataViewHelper.<Response<Login>>getInstance()
                    .setGetContextListener(() -> this)
                    .setShowProggressListener(this::showLoadingDialog)
                    .setHideProggressListener(this::dismissDialogIfPossible)
                    .setIsErrorListener(message -> Toast.makeText(this, R.string.snackbar_terjadi_kesalahan, Toast.LENGTH_LONG).show())
                    .setShowDataListener(response -> {
                        // Putting the constant first sends a null status to the else branch
                        // instead of throwing.
                        if ("success".equalsIgnoreCase(response.getStatus())) {
                            EmailConfirmationActivity.start(this, email, 2);
                        } else {
                            Toast.makeText(this, response.getDesc(), Toast.LENGTH_LONG).show();
                        }
                    }).attachView(presenter, () -> presenter.register(email, HashUtil.md5(false, password), ""));
        }
    }

    @OnClick(R.id.btn_ok)
    void onSubmitClick() {
        formValidation();
    }

    @OnClick(R.id.tv_login)
    void onLoginClick() {
        LoginPremiereActivity.start(this);
        finish();
    }

    /**
     * Overrides BackTopBarActivity's back handler; the binding class wires btn_back to this
     * method.
     */
    @Override
    @OnClick(R.id.btn_back)
    void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_register;
    }

}
