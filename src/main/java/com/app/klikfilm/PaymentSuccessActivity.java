/*
 * Confirms a finished payment, naming the method from the int passed to start. Only the method is
 * read back in onCreate, even though start also stores access, telco and message. OK restarts the
 * app from the splash screen in a new, cleared task.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.klikfilm.app.R;

/**
 * Tells that a payment went through, by which method; OK goes back to the home page, which
 * reads the new membership.
 */
public class PaymentSuccessActivity extends RootActivity {
    private static final String EXTRA = PaymentSuccessActivity.class.getSimpleName();

    public static void start(Context context, int method, String access, String telco, String message) {
        Intent intent = new Intent(context, PaymentSuccessActivity.class)
                .putExtra(EXTRA + ".method", method)
                .putExtra(EXTRA + ".access", access)
                .putExtra(EXTRA + ".telco", telco)
                .putExtra(EXTRA + ".message", message);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int method = getIntent().getIntExtra(EXTRA + ".method", 0);
        // Codes 1, 2 and 5 map to the three wallet names; any other code, including the default 0
        // for a missing extra, is shown as the points label.
        String name = method == 1 ? "GOPAY" : method == 2 ? "OVO" : method == 5 ? "DANA" : "KlikFilm Point";
        ((TextView) findViewById(R.id.tv_message)).setText(getString(R.string.payment_success_caption_1, name));
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return to
            // the payment screens.
            startActivity(new Intent(this, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_payment_success;
    }
}
