/*
 * Shows the payment options for one title and sends the user on to the chosen method. The start
 * overloads pack the title's extras under keys prefixed with the class name, and onCreate reads
 * them back alongside the package information stored in preferences. showPackage builds the
 * package text and decides which method buttons appear, both from that stored information and any
 * promo detail. It runs once at creation and again when a promo detail arrives from the presenter.
 * Each button forwards the same access, vid, title and promo to the next screen, so those fields
 * must be set before any click.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.klikfilm.config.Endpoint;
import com.app.klikfilm.dialog.PointDialog;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.models.PromoDetail;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.payment.Gateway;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.videodetail.Promo;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataViewHelper;

import net.klikfilm.app.R;

/**
 * The payment hub: the package of the title (saved by the detail or premiere screen), a promo's
 * details when the title has one, and a button for each payment method the package offers.
 */
public class PaymentActivity extends RootActivity {
    /**
     * Prefix for every extra key, so the keys read as "PaymentActivity.access",
     * "PaymentActivity.vid" and so on; start and onCreate must use the same suffixes.
     */
    private static final String EXTRA = PaymentActivity.class.getSimpleName();

    /**
     * Set once in onCreate from the intent and only read afterwards, except promoDetail, which the
     * promo request can fill in later.
     */
    private String access;
    private String vid;
    private String movieName;
    private Promo promo;
    private PromoDetail promoDetail;
    private VideoDetail videoDetail;
    private PaymentInformation paymentInformation;
    private final MembershipPresenter promoPresenter = new MembershipPresenter();

    /**
     * Starts without promo or video detail; onCreate then reads those two extras as null.
     */
    public static void start(Context context, String access, String vid, String movieName, Promo promo) {
        context.startActivity(intent(context, access, vid, movieName, promo));
    }

    /**
     * Passing a promo detail here stops onCreate from asking the presenter for it again.
     */
    public static void start(Context context, String access, String vid, String movieName, Promo promo,
                             PromoDetail promoDetail) {
        context.startActivity(intent(context, access, vid, movieName, promo).putExtra(EXTRA + ".promoDetail", promoDetail));
    }

    /**
     * A video detail makes the points button open the points dialog instead of the points screen.
     */
    public static void start(Context context, String access, String vid, String movieName, Promo promo,
                             VideoDetail videoDetail) {
        context.startActivity(intent(context, access, vid, movieName, promo).putExtra(EXTRA + ".videoDetail", videoDetail));
    }

    private static Intent intent(Context context, String access, String vid, String movieName, Promo promo) {
        return new Intent(context, PaymentActivity.class)
                .putExtra(EXTRA + ".access", access)
                .putExtra(EXTRA + ".vid", vid)
                .putExtra(EXTRA + ".movieName", movieName)
                .putExtra(EXTRA + ".promo", promo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        access = getIntent().getStringExtra(EXTRA + ".access");
        vid = getIntent().getStringExtra(EXTRA + ".vid");
        movieName = getIntent().getStringExtra(EXTRA + ".movieName");
        promo = getIntent().getParcelableExtra(EXTRA + ".promo");
        promoDetail = getIntent().getParcelableExtra(EXTRA + ".promoDetail");
        videoDetail = getIntent().getParcelableExtra(EXTRA + ".videoDetail");
        // May be null; gateway(), showPackage and the card link each check it before use.
        paymentInformation = PreferenceManager.getInstance(this).getJson(PaymentInformation.class);

        ((TextView) findViewById(R.id.tv_title)).setText(movieName);
        showPackage();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The wallet buttons pass method codes 1, 2 and 5 and their gateway wording, which is null
        // when no gateway information is stored.
        findViewById(R.id.btn_gopay).setOnClickListener(v -> startInputPhone(1, gateway() == null ? null : gateway().getGopay()));
        findViewById(R.id.btn_ovo).setOnClickListener(v -> startInputPhone(2, gateway() == null ? null : gateway().getOvo()));
        findViewById(R.id.btn_dana).setOnClickListener(v -> startInputPhone(5, gateway() == null ? null : gateway().getDana()));
        findViewById(R.id.btn_telco).setOnClickListener(v -> SignInActivity.start(this, access, vid, movieName, promo,
                gateway() == null ? null : gateway().getTelco(), promoDetail));
        // Appends the query to the server card link, for example uid U1, vid V9 and package P3
        // give "uid=U1&vid=V9&pkg=P3"; the package is empty without stored information.
        findViewById(R.id.btn_cc).setOnClickListener(v -> WebViewCreditCardActivity.start(this, Endpoint.server(Endpoint.CC_LINK)
                + "uid=" + getUid() + "&vid=" + vid + "&pkg=" + (paymentInformation == null ? "" : paymentInformation.getCode())));
        findViewById(R.id.btn_point).setOnClickListener(v -> {
            // Paying by points in a dialog needs the title's detail, so without it the button only
            // opens the points overview.
            if (videoDetail != null) {
                PointDialog.newInstance(videoDetail, new PayEvent(false, "payment", access, vid, movieName), true)
                        .show(getSupportFragmentManager(), PointDialog.class.getSimpleName());
            } else {
                PointActivity.start(this);
            }
        });
        findViewById(R.id.btn_voucher).setOnClickListener(v -> VoucherRedeemActivity.start(this));

        // The promo detail is fetched only when the promo has a code and no detail came with the
        // intent; on arrival it is stored and showPackage redraws the text and buttons.
        if (promo != null && promoDetail == null && !TextUtils.isEmpty(promo.getCode())) {
            DataViewHelper.<PromoDetail>getInstance()
                    .setShowDataListener(detail -> {
                        promoDetail = detail;
                        showPackage();
                    })
                    .setGetContextListener(() -> this)
                    .attachView(promoPresenter, () -> promoPresenter.getPaymentDetail(promo.getCode()));
        }
    }

    /**
     * Null when the stored information or its wording is missing; callers treat null as "show
     * every method, pass no wording".
     */
    private Gateway gateway() {
        return paymentInformation == null || paymentInformation.getWording() == null
                ? null : paymentInformation.getWording().getGateway();
    }

    /**
     * With price "25000", options "30 days" and promo A1 described as "Half price", the text is
     * "25000\n30 days\nPromo A1: Half price". Without stored information but with a promo, the
     * text starts with the newline.
     */
    private void showPackage() {
        TextView tvPackage = findViewById(R.id.tv_package);
        StringBuilder text = new StringBuilder();
        if (paymentInformation != null) {
            text.append(paymentInformation.getPrice());
            if (paymentInformation.getWording() != null && paymentInformation.getWording().getOptions() != null) {
                text.append("\n").append(paymentInformation.getWording().getOptions());
            }
        }
        if (promoDetail != null) {
            text.append("\nPromo ").append(promoDetail.getCode()).append(": ").append(promoDetail.getDesc());
        }
        tvPackage.setText(text);
        Gateway gateway = gateway();
        // A method button is visible when there is no gateway information at all, or when its own
        // gateway entry is non-empty; the points and voucher buttons are never hidden here.
        show(R.id.btn_gopay, gateway == null || !TextUtils.isEmpty(gateway.getGopay()));
        show(R.id.btn_ovo, gateway == null || !TextUtils.isEmpty(gateway.getOvo()));
        show(R.id.btn_dana, gateway == null || !TextUtils.isEmpty(gateway.getDana()));
        show(R.id.btn_telco, gateway == null || !TextUtils.isEmpty(gateway.getTelco()));
        show(R.id.btn_cc, gateway == null || !TextUtils.isEmpty(gateway.getCc()));
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void startInputPhone(int method, String wording) {
        InputPhoneActivity.start(this, method, access, vid, movieName, promo, promoDetail, wording);
    }

    @Override
    protected void onDestroy() {
        // Releases the promo presenter before the activity goes, so a late promo response is not
        // delivered to a destroyed screen.
        promoPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_payment;
    }
}
