/*
 * Shows a notice with a title, a message and an OK button that closes it. A caller may add its own
 * layout through the unprefixed "layout" extra, and it is inflated into the content area. The
 * subscribe button shows only when an access extra is present and the user is not marked as
 * subscribed. It opens the payment screen with the same title data and closes this notice.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.klikfilm.models.videodetail.Promo;

import net.klikfilm.app.R;

/**
 * A notice over the detail screen: a title that can only be downloaded (with the subscription
 * offer for a user who is not subscribed), or a layout given by the caller (an expired
 * membership). OK closes it.
 */
public class WarningActivity extends RootActivity {
    private static final String EXTRA = WarningActivity.class.getSimpleName();

    public static void start(Context context, String title, String message, boolean cancelable, String access,
                             String movieId, String movieTitle, Promo promo, boolean subs) {
        context.startActivity(new Intent(context, WarningActivity.class)
                .putExtra(EXTRA + ".title", title)
                .putExtra(EXTRA + ".message", message)
                .putExtra(EXTRA + ".cancelable", cancelable)
                .putExtra(EXTRA + ".access", access)
                .putExtra(EXTRA + ".vid", movieId)
                .putExtra(EXTRA + ".movieTitle", movieTitle)
                .putExtra(EXTRA + ".promo", promo)
                .putExtra(EXTRA + ".subs", subs));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // The "layout" key has no class prefix, unlike the keys start writes; 0 means no extra
        // layout.
        int layout = in.getIntExtra("layout", 0);
        if (layout != 0) {
            // Passing true attaches the inflated layout to ll_content directly.
            LayoutInflater.from(this).inflate(layout, (ViewGroup) findViewById(R.id.ll_content), true);
        }
        // Touching outside closes the notice only when the caller set cancelable; missing means
        // false.
        setFinishOnTouchOutside(in.getBooleanExtra(EXTRA + ".cancelable", false));
        String title = in.getStringExtra(EXTRA + ".title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.confirmation) : title);
        ((TextView) findViewById(R.id.tv_message)).setText(in.getStringExtra(EXTRA + ".message"));
        View subscribe = findViewById(R.id.btn_subscribe);
        // This checks that the key exists, not its value: start always puts it, even when null, so
        // for start callers only the subs flag decides.
        boolean offer = in.hasExtra(EXTRA + ".access") && !in.getBooleanExtra(EXTRA + ".subs", false);
        subscribe.setVisibility(offer ? View.VISIBLE : View.GONE);
        subscribe.setOnClickListener(v -> {
            // Uses the first PaymentActivity.start overload, so the payment screen gets no promo
            // or video detail and fetches the promo detail itself if the promo has a code.
            PaymentActivity.start(this, in.getStringExtra(EXTRA + ".access"), in.getStringExtra(EXTRA + ".vid"),
                    in.getStringExtra(EXTRA + ".movieTitle"), in.getParcelableExtra(EXTRA + ".promo"));
            // Closing the notice keeps it from reappearing when the user backs out of payment.
            finish();
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_warning;
    }
}
