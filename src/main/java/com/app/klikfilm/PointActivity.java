/*
 * Shows the user's point balance, point history and point FAQ. Two PaymentPresenter instances each
 * feed one part through their own helper, and both are created in onCreate and destroyed in
 * onDestroy. When started with a paid title, the screen also shows the given message and places a
 * success fragment for that title in the fragment container.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.testAdapter.PointHistoryAdapter;
import com.app.klikfilm.fragments.PointSuccessFragment;
import com.app.klikfilm.models.PointFaq;
import com.app.klikfilm.models.PointTrans;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

import java.util.List;

/**
 * The user's points: the balance, the history and the FAQ. After a payment with points it opens
 * on the success page of the title paid for.
 */
public class PointActivity extends RootActivity {
    /**
     * Prefix for the extra keys, as in the other screens: "PointActivity.msg" and
     * "PointActivity.detail".
     */
    private static final String EXTRA = PointActivity.class.getSimpleName();
    private PaymentPresenter historyPresenter;
    private PaymentPresenter faqPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    /**
     * Used after a points payment; the message is shown only if the detail is non-null.
     */
    public static void start(Context context, String msg, VideoDetail videoDetail) {
        context.startActivity(new Intent(context, PointActivity.class)
                .putExtra(EXTRA + ".msg", msg)
                .putExtra(EXTRA + ".detail", videoDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        VideoDetail paid = getIntent().getParcelableExtra(EXTRA + ".detail");
        // Without a paid title, the layout's own fragment area is left as it is.
        if (paid != null) {
            ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra(EXTRA + ".msg"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_point, PointSuccessFragment.newInstance(paid))
                    .commit();
        }
        TextView tvBalance = findViewById(R.id.tv_point);
        TextView tvFaq = findViewById(R.id.tv_faq);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        PointHistoryAdapter adapter = new PointHistoryAdapter(this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(adapter);

        historyPresenter = new PaymentPresenter(this);
        // A request error is shown in place of the balance.
        DataViewHelper.<Response<PointTrans>>getInstance()
                .setGetContextListener(() -> this)
                .setIsErrorListener(tvBalance::setText)
                .setShowDataListener(response -> {
                    PointTrans points = response.getData();
                    if (points != null) {
                        // An available value of 120 is shown as "120 pts".
                        tvBalance.setText(points.getAvailable() + " pts");
                        // The history list is replaced only when the response has one, so a
                        // response without history keeps the rows already shown.
                        if (points.getHistory() != null) {
                            adapter.clear();
                            adapter.addAll(points.getHistory());
                        }
                    }
                })
                .attachView(historyPresenter, () -> historyPresenter.pointHistory(getUid()));

        faqPresenter = new PaymentPresenter(this);
        // Builds one block per FAQ entry, with the question, a line break, the answer and a blank
        // line.
        DataViewHelper.<Response<List<PointFaq>>>getInstance()
                .setGetContextListener(() -> this)
                .setShowDataListener(response -> {
                    StringBuilder text = new StringBuilder();
                    if (response.getData() != null) {
                        for (PointFaq faq : response.getData()) {
                            text.append(faq.getQuestion()).append("\n").append(faq.getAnswer()).append("\n\n");
                        }
                    }
                    // The final trim drops the trailing blank line, so two entries give
                    // "Q1\nA1\n\nQ2\nA2".
                    tvFaq.setText(text.toString().trim());
                })
                .attachView(faqPresenter, () -> faqPresenter.pointFaq());
    }

    @Override
    protected void onDestroy() {
        // Both presenters are assigned in onCreate, which always runs before this.
        historyPresenter.destroy();
        faqPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_point;
    }
}
