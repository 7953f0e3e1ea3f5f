/*
 * Takes a phone number, checks membership and pay-per-view access, and requests an OTP when either
 * one is active. checkMembership binds a fresh MembershipPresenter to an anonymous view that
 * receives a pair of membership info and TVOD validation. On access it calls membershipChecker,
 * which strips the number and binds another presenter to this activity, so the OTP response
 * arrives in showData. A zero OTP status opens InputOTPActivity with the session id; any other
 * code shows a toast. The login caption gets a clickable, coloured span that opens LoginActivity.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.ValidationTVOD;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.view.CustomEditText;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class RequestCodeActivity extends RootActivity implements DataView<ResponseOTP> {
    private static final String TAG = RequestCodeActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RequestCodeActivity.class));
    }

    @BindView(R.id.et_phone)
    CustomEditText etPhone;
    @BindView(R.id.tv_login_caption)
    CustomTextView tvLoginCaption;

    MembershipPresenter presenter;
    MaterialDialog dialog;
    /**
     * Holds the number after membershipChecker strips a leading "+", so showData can pass it to
     * InputOTPActivity.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MembershipPresenter();

        String text = getResources().getString(R.string.login_with_email);
        SpannableStringBuilder ss = new SpannableStringBuilder(text);

        // The span runs from the first "email" in login_with_email to the end of the text. The
        // resource must contain "email", since indexOf would give -1 and setSpan rejects a
        // negative start.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginActivity.start(RequestCodeActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the underline is turned off; the colour comes from the separate
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        }, text.indexOf("email"), ss.length(), 0);

        ss.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_FF1459)),
                text.indexOf("email"),
                ss.length(),
                0
        );

        tvLoginCaption.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvLoginCaption.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // Only emptiness is checked, so the raw text, with any leading "+", goes to
        // checkMembership.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError("Tidak boleh kosong");
        }
        else {
            checkMembership(etPhone.getText().toString());
        }
    }

    @OnClick(R.id.tv_register)
    void onRegister() {
        PaymentActivity.start(this,"SVOD","","", null);
    }

    @OnClick(R.id.btn_back)
    void onBackButtonClick() {
        onBackPressed();
    }

    /**
     * For example "+62812" becomes "62812", while a number without "+" is kept as typed. The
     * stripped value is stored in phone before the OTP request.
     */
    private void membershipChecker(String phoneNumber) {
        phone = phoneNumber;
        if (phone.startsWith("+")) {
            phone = phoneNumber.substring(1);
        }
        Log.e("+62", phone);

        presenter = new MembershipPresenter();
        presenter.attachView(this);
        if (presenter.isViewAttached()) {
            presenter.sendOtp(phone);
        }
    }

    /**
     * Every submit replaces the presenter with a new one bound to a view local to this call.
     */
    private void checkMembership(String phoneNumber) {
        presenter = new MembershipPresenter();
        presenter.attachView(new DataView<Pair<Response<MembershipInfo>, ValidationTVOD>>() {
            @Override
            public Context getContext() {
                return RequestCodeActivity.this;
            }

            @Override
            public void showData(Pair<Response<MembershipInfo>, ValidationTVOD> data) {
                MembershipInfo membershipInfo = data.first.getData();
                ValidationTVOD validationTVOD = data.second;

                // If either part of the pair is null, nothing further happens and no message is
                // shown.
                if(membershipInfo != null && validationTVOD!=null) {
                    // Both flags require exactly 1, and any other value counts as inactive.
                    boolean isSubs = membershipInfo.getSubscription().getActive() == 1;
                    boolean isPPV = validationTVOD.getValidAccess() == 1;

                    // With neither flag set, GreetingActivity receives the original, unstripped
                    // number and both false flags.
                    if(isSubs || isPPV) {
                        membershipChecker(phoneNumber);
                    }else {
                        GreetingActivity.start(RequestCodeActivity.this, phoneNumber, isSubs, isPPV);
                    }
                }
            }

            @Override
            public void showProgress() {
                // This dialog stays in the shared field, and the activity's own showProgress and
                // hideProgress reuse it during the OTP request.
                dialog = new MaterialDialog.Builder(RequestCodeActivity.this)
                        .title("Loading")
                        .content("Please wait ...")
                        .progress(true, 0)
                        .cancelable(false)
                        .show();
            }

            @Override
            public void hideProgress() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void isError(String err) {
                Log.e(TAG + ".errorMembership", err);
            }
        });
        if (presenter.isViewAttached()) {
            presenter.checkMembership(phoneNumber);
        }
    }

    @Override
    public void showData(ResponseOTP data) {
        // Code 0 means the OTP was sent. Other codes show the server description, except 107 and
        // 108, which are replaced with fixed messages.
        if (data.getStatus().getCode() == 0) {
            InputOTPActivity.start(this, data.getStatus().getSessionid(), phone, false);
        } else {
            String alert = data.getStatus().getDesc();

            if (data.getStatus().getCode() == 107) {
                alert = "Silahkan coba kembali dalam waktu 3 menit berikutnya";
            } else if (data.getStatus().getCode() == 108) {
                alert = "Anda sudah melebihi batas permintaan OTP. Silakan coba lagi di hari berikutnya";
            }
            Toast.makeText(this, alert, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void showProgress() {
        // Only re-shows a dialog built earlier by checkMembership and never creates one.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void isError(String err) {
        Log.e(TAG + ".error", err);
    }


    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_request_code;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
