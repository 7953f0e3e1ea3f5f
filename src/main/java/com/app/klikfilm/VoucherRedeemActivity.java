/*
 * Redeems a voucher code for the current user. Each submit checks the trimmed code and, if it is
 * not empty, attaches a new helper to the single presenter created in onCreate. While the request
 * runs, a loading dialog shows. The server's description, or an error text, goes into the message
 * view, and the presenter is released in onDestroy.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * Redeems a voucher code for the signed-in user (payment.voucher).
 */
public class VoucherRedeemActivity extends RootActivity {
    private PaymentPresenter paymentPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VoucherRedeemActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentPresenter = new PaymentPresenter(this);
        EditText etCode = findViewById(R.id.et_voucher);
        TextView tvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Spaces around the code are removed, so an input of only spaces counts as empty and
            // is refused before any request is sent.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                etCode.setError(getString(R.string.empty_field));
                return;
            }
            // Every tap sends a new request; the screen stays open after success so the user can
            // read the reply.
            DataViewHelper.<Response>getInstance()
                    .setGetContextListener(() -> this)
                    .setShowProggressListener(this::showLoadingDialog)
                    .setHideProggressListener(this::dismissDialogIfPossible)
                    .setIsErrorListener(tvMessage::setText)
                    .setShowDataListener(response -> tvMessage.setText(response.getDesc()))
                    .attachView(paymentPresenter, () -> paymentPresenter.voucher(getUid(), code));
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter so a reply arriving after the screen closes does not reach its
        // views.
        paymentPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_voucher_redeem;
    }
}
