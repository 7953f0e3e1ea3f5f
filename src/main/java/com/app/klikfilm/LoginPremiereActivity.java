/*
 * Shows an email and password form on the activity_login layout with a premiere logo, checks the
 * fields when login is pressed, and offers register and back actions. ivLogo is used right after
 * super.onCreate, so the view binding must already be in place by then.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.util.PatternsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import net.klikfilm.app.R;

public class LoginPremiereActivity extends RootActivity {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.top_bar_logo)
    ImageView ivLogo;

    public static void start(Context context) {
        Intent i = new Intent(context, LoginPremiereActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLogo.setImageResource(R.drawable.klikfilm_logo_premiere);
    }

    /**
     * Checks for an empty email, then the email format, then an empty password, shows the first
     * problem as an error on that field and stops; when all three checks pass it only closes the
     * screen. For example, an email of just spaces is not empty, so it reaches the format check
     * and fails there.
     */
    private void formValidation() {
        String email = etEmail.getText().toString();
        String pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.empty_field));
            return;
        }

        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getResources().getString(R.string.email_valid));
            return;
        }

        if (TextUtils.isEmpty(pass)) {
            etPassword.setError(getResources().getString(R.string.empty_field));
            return;
        }

        finish();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick(){
        formValidation();
    }

    @OnClick(R.id.tv_register)
    void onRegisterClick(){
        RegisterActivity.start(this);
        // Finished after starting registration, so pressing back from that screen does not return
        // to this form.
        finish();
    }

    @OnClick(R.id.btn_back)
    void onBackButtonClick(){
        onBackPressed();
    }

}
