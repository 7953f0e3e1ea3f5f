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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivLogo.setImageResource(R.drawable.klikfilm_logo_premiere);
    }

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
            EmailConfirmationActivity.start(this, email, 2);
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
