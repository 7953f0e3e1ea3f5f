/*
 * Shows a payment-failure notice that OK closes; start adds FLAG_ACTIVITY_NEW_TASK, so a context
 * that is not an activity can launch it too.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.klikfilm.app.R;

/**
 * Tells that a payment did not go through; OK closes it.
 */
public class PaymentFailedActivity extends RootActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentFailedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_payment_failed;
    }
}
