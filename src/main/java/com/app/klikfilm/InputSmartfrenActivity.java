/*
 * Collects a phone number and asks the membership presenter to send a one-time code to it, as the
 * first of two steps of a phone-number login. The redirect value and PayEvent arrive as intent
 * extras. They are passed on unchanged, to the token screen on success and to
 * LoginWithTokenActivity on back. Each submit builds a fresh presenter and an anonymous DataView
 * whose callbacks show progress, report errors and navigate. The loading dialog field is the only
 * state shared between requests.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.view.DataView;

import net.klikfilm.app.R;

public class InputSmartfrenActivity extends RootActivity {
    private static final String TAG = InputSmartfrenActivity.class.getSimpleName();
    @BindView(R.id.et_phone)
    EditText phoneInput;

    private MembershipPresenter memberPresenter;
    private MaterialDialog dialog;
    /**
     * onCreate replaces this default with the extra; when the screen is opened through
     * start(Context) no extra exists, so redirect becomes null.
     */
    String redirect = "redirect_normal";
    private PayEvent payEvent;

    public static void start(Context context) {
        Intent intent = new Intent(context, InputSmartfrenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Extras are keyed by the class simple name plus a suffix, and onCreate reads the same keys,
     * so both sides must change together.
     */
    public static void start(Context context, String redirect, PayEvent payEvent) {
        Intent intent = new Intent(context, InputSmartfrenActivity.class);
        intent.putExtra(InputSmartfrenActivity.class.getSimpleName() + ".redirect", redirect);
        intent.putExtra(InputSmartfrenActivity.class.getSimpleName() + ".payEvent", payEvent);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_input_smartfren;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirect = getIntent().getStringExtra(InputSmartfrenActivity.class.getSimpleName() + ".redirect");
        payEvent = getIntent().getParcelableExtra(InputSmartfrenActivity.class.getSimpleName() + ".payEvent");
    }

    @OnClick(R.id.btn_submit_token)
    void onSubmitButtonClick() {
        // Only an empty field is rejected, and silently; the text is not trimmed, so a run of
        // spaces is still sent as the number.
        String phoneNumber = phoneInput.getText().toString();
        if (!phoneNumber.isEmpty()) {
            requestOtp(phoneNumber);
        }
    }

    /**
     * A new presenter is created for each request and the view is attached before sendOtp; the
     * isViewAttached check skips the call if attaching did not take.
     */
    private void requestOtp(final String number) {
        memberPresenter = new MembershipPresenter();
        DataView<ResponseOTP> view = new DataView<ResponseOTP>() {
            @Override
            public void showData(ResponseOTP response) {
                // Code 0 means the code was sent: the number and the status session id go to the
                // token screen, and this screen finishes; the token screen's back handler reopens
                // it.
                if (response.getStatus().getCode() == 0) {
                    InputSmartfrenTokenActivity.start(InputSmartfrenActivity.this, number, response.getStatus().getSessionid(), redirect, payEvent);
                    finish();
                } else {
                    String message = response.getStatus().getDesc();
                    // Codes 107 and 108 replace the server description with fixed messages; any
                    // other nonzero code shows getDesc as it is.
                    if (response.getStatus().getCode() == 107) {
                        message = "Silahkan coba kembali dalam waktu 3 menit berikutnya";
                    } else if (response.getStatus().getCode() == 108) {
                        message = "Anda sudah melebihi batas permintaan OTP. Silakan coba lagi di hari berikutnya";
                    }
                    Toast.makeText(InputSmartfrenActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void isError(String message) {
                // The message passed in is ignored, and a generic string resource is shown
                // instead.
                Toast.makeText(InputSmartfrenActivity.this, R.string.snackbar_terjadi_kesalahan, Toast.LENGTH_LONG).show();
            }

            @Override
            public void showProgress() {
                // The dialog is built on the first call and kept in the field; later calls reset
                // its text and show it again instead of stacking new dialogs.
                if (dialog != null) {
                    dialog.setTitle("Loading");
                    dialog.setContent("Please wait ...");
                    dialog.show();
                } else
                    dialog = new MaterialDialog.Builder(InputSmartfrenActivity.this)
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
                return InputSmartfrenActivity.this;
            }
        };
        memberPresenter.attachView(view);
        if (memberPresenter.isViewAttached())
            memberPresenter.sendOtp(number);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, LoginWithTokenActivity is started
        // with the same redirect and PayEvent, so the login flow keeps its destination.
        LoginWithTokenActivity.start(this, redirect, payEvent);
    }
}
