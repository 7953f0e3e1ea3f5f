/*
 * Collects a phone number, checks the number's existing access, and then either sends an OTP or
 * starts a payment request. Submitting runs onSubmitClick, which calls checkSvodMember or
 * checkTvodMember depending on the access extra. If the server reports active or valid access,
 * control goes to requestOtp and on to InputOTPActivity. Otherwise setPayment picks one of six
 * payment calls by method and by whether a promo was passed. The membership check stores telco,
 * which setPayment and the success handlers read, so payment only follows that check. The
 * membership listeners show the shared loading dialog, and the OTP, payment or error listeners
 * dismiss it.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.dialog.LoadingOvoDialog;
import com.app.klikfilm.models.Gopay;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.PromoDetail;
import com.app.klikfilm.models.Trx;
import com.app.klikfilm.models.ValidationTVOD;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.videodetail.Promo;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.CustomEditText;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;

import java.util.Objects;

import net.klikfilm.app.R;

public class InputPhoneActivity extends RootActivity {
    private static final String TAG = InputPhoneActivity.class.getSimpleName();

    @BindView(R.id.iv_payment)
    ImageView ivPayment;
    @BindView(R.id.et_phone)
    CustomEditText etPhone;
    @BindView(R.id.tv_phone_caption)
    CustomTextView tvPhoneCaption;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.tv_error)
    CustomTextView tvError;
    private MaterialDialog dialog;
    private MembershipPresenter membershipPresenter;
    private PaymentPresenter paymentPresenter;

    /**
     * Payment method code from the launch intent. The values 1, 2 and 5 select the image, the
     * caption and the payment call. Any other value leaves the image and caption as laid out, and
     * setPayment then sends nothing.
     */
    private int method = 0;
    /**
     * Expected to be SVOD or TVOD, compared case-insensitively. It picks the membership check, and
     * SVOD also blanks vid before payment. With any other value, onSubmitClick sends no request.
     */
    private String access;
    /**
     * Video id sent with TVOD checks and payments, and passed back to PaymentActivity on back
     * press.
     */
    private String vid = "";
    private String movieName;
    /**
     * Set only from a membership check reply, so it stays null until one succeeds. It is then
     * embedded in the callback URL and forwarded to the next screen.
     */
    private String telco;
    /**
     * When null, submitting stops after the empty-field check and no request is made.
     */
    private PaymentInformation newPackage;
    /**
     * When non-null, each method switches to its promo variant, which receives this promo's code
     * and format.
     */
    private Promo promo;
    private PromoDetail promoDetail;

    /**
     * Progress indicator used only by ovo and ovoPromo, in place of the shared dialog.
     */
    LoadingOvoDialog loadingOvoDialog;

    /**
     * Stores every argument as an extra keyed by the simple class name plus a suffix, with method
     * under the bare name; these keys must match the ones onCreate reads. SINGLE_TOP stops a
     * second copy from being stacked when this screen is already on top.
     */
    public static void start(Context context,
                             int method,
                             String access,
                             String vid,
                             String movieName,
                             Promo promo,
                             PromoDetail promoDetail,
                             String wordingPayment) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra(InputPhoneActivity.class.getSimpleName(), method);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".access", access);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".vid", vid);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".movieName", movieName);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".promo", promo);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".promoDetail", promoDetail);
        intent.putExtra(InputPhoneActivity.class.getSimpleName() + ".wordingPayment", wordingPayment);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentPresenter = new PaymentPresenter(this);
        membershipPresenter = new MembershipPresenter();
        // The package is read from stored preferences rather than the intent, so it has to be
        // saved before this screen starts.
        newPackage = PreferenceManager.getInstance(this).getJson(PaymentInformation.class);
        loadingOvoDialog = LoadingOvoDialog.newInstance();

        if (getIntent() != null) {
            // requireNonNull throws if the intent carries no extras at all. A missing method key
            // falls back to 0.
            method = Objects.requireNonNull(getIntent().getExtras()).getInt(InputPhoneActivity.class.getSimpleName(), 0);
            access = getIntent().getStringExtra(InputPhoneActivity.class.getSimpleName() + ".access");
            vid = getIntent().getStringExtra(InputPhoneActivity.class.getSimpleName() + ".vid");
            movieName = getIntent().getStringExtra(InputPhoneActivity.class.getSimpleName() + ".movieName");
            promo = getIntent().getParcelableExtra(InputPhoneActivity.class.getSimpleName() + ".promo");
            promoDetail = getIntent().getParcelableExtra(InputPhoneActivity.class.getSimpleName() + ".promoDetail");
            String wordingPayment = getIntent().getStringExtra(InputPhoneActivity.class.getSimpleName() + ".wordingPayment");

            // Formats the caption with the method's name. For example, method 2 puts OVO into the
            // phone_caption string, and unmatched codes skip all three branches.
            if (method == 1) {
                ivPayment.setImageResource(R.drawable.btn_goplay);
                tvPhoneCaption.setText(getResources().getString(R.string.phone_caption, "GOPAY"));
            } else if (method == 2) {
                ivPayment.setImageResource(R.drawable.btn_ovo);
                tvPhoneCaption.setText(getResources().getString(R.string.phone_caption, "OVO"));
            } else if (method == 5) {
                ivPayment.setImageResource(R.drawable.btn_dana);
                tvPhoneCaption.setText(getResources().getString(R.string.phone_caption, "DANA"));
            }

            tvTotal.setText(wordingPayment);

            // The dialog is built only inside this block. Every later show or dismiss relies on it
            // existing.
            dialog = new MaterialDialog.Builder(this)
                    .title("Loading")
                    .content("Please wait ...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
    }

    /**
     * Sends an OTP to number. Status code 0 opens InputOTPActivity with the returned session id
     * and the number. Any other code shows the server description as a toast, except codes 107 and
     * 108, which replace it with fixed messages.
     */
    private void requestOtp(final String number) {
        // A fresh presenter is created so the OTP reply goes to this listener and not to the
        // membership listener attached earlier.
        membershipPresenter = new MembershipPresenter();
        membershipPresenter.attachView(new DataView<ResponseOTP>() {
            @Override
            public void showData(ResponseOTP data) {
                if (data.getStatus().getCode() == 0) {
                    InputOTPActivity.start(InputPhoneActivity.this, data.getStatus().getSessionid(), number, true);
                } else {
                    String msg = data.getStatus().getDesc();
                    if (data.getStatus().getCode() == 107) {
                        msg = "Silahkan coba kembali dalam waktu 3 menit berikutnya";
                    } else if (data.getStatus().getCode() == 108){
                        msg = "Anda sudah melebihi batas permintaan OTP. Silakan coba lagi di hari berikutnya";
                    }
                    Toast.makeText(InputPhoneActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                // Closes the dialog that the membership check's showProgress opened.
                dialog.dismiss();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        // The request is sent only when attachView left a view attached to receive the reply.
        if (membershipPresenter.isViewAttached()) {
            membershipPresenter.sendOtp(number);
        }
    }

    /**
     * Asks whether uid can already watch vid. On a "success" reply it stores telco, then sends an
     * OTP when validAccess is 1 and otherwise goes on to setPayment. Any other reply only closes
     * the dialog, with no message.
     */
    private void checkTvodMember(final String uid, final String vid) {
        membershipPresenter = new MembershipPresenter();
        membershipPresenter.attachView(new DataView<ValidationTVOD>() {
            @Override
            public void showData(ValidationTVOD data) {
                if (data.getSuccess().equalsIgnoreCase("success")) {
                    telco = data.getTelco();
                    if (data.getValidAccess() == 1) {
                        requestOtp(uid);
                    } else {
                        setPayment();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void showProgress() {
                // Opens the shared dialog, which is later closed by requestOtp, the payment
                // listeners, ovo or isError.
                dialog.show();
            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                // On a failed request the dialog is closed here, because hideProgress in this
                // listener does nothing.
                dialog.dismiss();
                Toast.makeText(InputPhoneActivity.this, R.string.snackbar_terjadi_kesalahan, Toast.LENGTH_LONG).show();
            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (membershipPresenter.isViewAttached()) {
            membershipPresenter.getTvod(uid, vid);
        }
    }

    /**
     * Fetches the subscription for uid. An active flag of 1 leads to an OTP, and any other value
     * leads to setPayment. A null reply starts neither step.
     */
    private void checkSvodMember(final String uid) {
        membershipPresenter = new MembershipPresenter();
        membershipPresenter.attachView(new DataView<MembershipInfo>() {
            @Override
            public void showData(MembershipInfo data) {
                if (data != null) {
                    telco = data.getTelco();
                    if (data.getSubscription().getActive() == 1) {
                        requestOtp(uid);
                    } else {
                        setPayment();
                    }
                }
                // Runs after the branch, even for a null reply, so the stored membership info
                // always reflects this response.
                PreferenceManager.getInstance(InputPhoneActivity.this).saveJson(data, MembershipInfo.class);
            }

            @Override
            public void showProgress() {
                dialog.show();
            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {
                dialog.dismiss();
                Toast.makeText(InputPhoneActivity.this, R.string.snackbar_terjadi_kesalahan, Toast.LENGTH_LONG).show();
            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (membershipPresenter.isViewAttached()) {
            membershipPresenter.getMembership(uid);
        }
    }

    /**
     * Requests a payment for the package. On success it hides the error, opens
     * WebViewGopayActivity at the returned redirect URL with msisdn, method, access and telco,
     * then finishes. Otherwise it shows the reply's description in tvError.
     */
    private void gopay(String uid, String msisdn, String packageCode, String vid, String callbackUrl) {
        paymentPresenter.attachView(new DataView<Response<Gopay>>() {
            @Override
            public void showData(Response<Gopay> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    Gopay gopay = data.getData();
                    tvError.setVisibility(View.GONE);

                    WebViewGopayActivity.start(InputPhoneActivity.this,
                            gopay.getRedirectUrl(),
                            msisdn,
                            method,
                            access,
                            telco);
                    // Finishing removes this screen from the back stack behind the web view.
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.gopay(uid, msisdn, packageCode, vid, callbackUrl);
        }
    }

    /**
     * Handles the reply exactly as gopay does, but adds promoCode and promoType to the request.
     */
    private void gopayPromo(String uid, String msisdn, String packageCode, String vid, String callbackUrl, String promoCode, String promoType) {
        paymentPresenter.attachView(new DataView<Response<Gopay>>() {
            @Override
            public void showData(Response<Gopay> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    Gopay gopay = data.getData();
                    tvError.setVisibility(View.GONE);
                    WebViewGopayActivity.start(InputPhoneActivity.this,
                            gopay.getRedirectUrl(),
                            msisdn,
                            method,
                            access,
                            telco);
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.gopayPromo(uid, msisdn, packageCode, vid, callbackUrl, promoCode, promoType);
        }
    }

    /**
     * Handles the reply as gopay does, and also logs the returned transaction code and redirect
     * URL.
     */
    private void dana(String uid, String msisdn, String packageCode, String vid, String callbackUrl) {
        paymentPresenter.attachView(new DataView<Response<Gopay>>() {
            @Override
            public void showData(Response<Gopay> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    Log.d(TAG, "trxCode: " + data.getData().getTrxCode() + " dan Callback: " + data.getData().getRedirectUrl());
                    Gopay gopay = data.getData();
                    tvError.setVisibility(View.GONE);
                    WebViewGopayActivity.start(InputPhoneActivity.this,
                            gopay.getRedirectUrl(),
                            msisdn,
                            method,
                            access,
                            telco);
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.dana(uid, msisdn, packageCode, vid, callbackUrl);
        }
    }

    /**
     * The promo variant takes promoCode and promoType before vid and receives no package code, so
     * the argument order differs from dana.
     */
    private void danaPromo(String uid, String msisdn, String promoCode, String promoType, String vid, String callbackUrl) {
        paymentPresenter.attachView(new DataView<Response<Gopay>>() {
            @Override
            public void showData(Response<Gopay> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    Log.d(TAG, "trxCode: " + data.getData().getTrxCode() + " dan Callback: " + data.getData().getRedirectUrl());
                    Gopay gopay = data.getData();
                    tvError.setVisibility(View.GONE);
                    WebViewGopayActivity.start(InputPhoneActivity.this,
                            gopay.getRedirectUrl(),
                            msisdn,
                            method,
                            access,
                            telco);
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                dialog.dismiss();
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.danaPromo(uid, msisdn, promoCode, promoType, vid, callbackUrl);
        }
    }

    /**
     * Closes the shared dialog first, because this path shows loadingOvoDialog instead. On success
     * it opens PaymentSuccessActivity with an empty last argument, remembers msisdn under
     * fintech_account and finishes; there is no redirect page.
     */
    private void ovo(String uid, String msisdn, String packageCode, String vid) {
        dialog.dismiss();
        paymentPresenter.attachView(new DataView<Response<Trx>>() {
            @Override
            public void showData(Response<Trx> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    PaymentSuccessActivity.start(InputPhoneActivity.this, method, access, telco, "");
                    tvError.setVisibility(View.GONE);
                    PreferenceManager.getInstance(InputPhoneActivity.this).setString("fintech_account", msisdn);
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {
                // Shows the dialog through the fragment manager under a fixed tag.
                loadingOvoDialog.show(getSupportFragmentManager(), "loadingovodialog");
            }

            @Override
            public void hideProgress() {
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved, where a plain dismiss would throw.
                if(loadingOvoDialog != null){
                    loadingOvoDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.ovo(uid, msisdn, packageCode, vid);
        }
    }

    /**
     * Same flow as ovo, with the promo code and type added to the request.
     */
    private void ovoPromo(String uid, String msisdn, String packageCode, String vid, String promoCode, String promoType) {
        dialog.dismiss();
        paymentPresenter.attachView(new DataView<Response<Trx>>() {
            @Override
            public void showData(Response<Trx> data) {
                if (data.getStatus().equalsIgnoreCase("success")) {
                    PaymentSuccessActivity.start(InputPhoneActivity.this, method, access, telco, "");
                    tvError.setVisibility(View.GONE);
                    PreferenceManager.getInstance(InputPhoneActivity.this).setString("fintech_account", msisdn);
                    finish();
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(data.getDesc());
                }
            }

            @Override
            public void showProgress() {
                loadingOvoDialog.show(getSupportFragmentManager(), "loadingovodialog");
            }

            @Override
            public void hideProgress() {
                if(loadingOvoDialog != null){
                    loadingOvoDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void isError(String message) {

            }

            @Override
            public Context getContext() {
                return InputPhoneActivity.this;
            }
        });
        if (paymentPresenter.isViewAttached()) {
            paymentPresenter.ovoPromo(uid, msisdn, packageCode, vid, promoCode, promoType);
        }
    }

    /**
     * Builds the payment request. uid comes from the logged-in account, else from the external
     * login, else from the typed number. msisdn is always the typed number. One leading '+' is
     * removed from the typed number, so "+12345" becomes "12345".
     */
    private void setPayment() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(getResources().getString(R.string.empty_field));
        } else {
            String uid = "";

            if (isLoginAccount()) {
                uid = getAccountUid();
            } else if (isLoginExternal()) {
                uid = getExternalUid();
            } else {
                uid = etPhone.getText().toString();
                if (etPhone.getText().toString().startsWith("+")) {
                    uid = etPhone.getText().toString().substring(1);
                }
            }

            if (newPackage != null) {
                String packageCode = newPackage.getCode();
                // For SVOD the field itself is cleared, so the blank vid also reaches
                // PaymentActivity on a later back press.
                if (access.equalsIgnoreCase("SVOD")) {
                    vid = "";
                }

                String msisdn = etPhone.getText().toString();
                if (etPhone.getText().toString().startsWith("+")) {
                    msisdn = etPhone.getText().toString().substring(1);
                }

                // The callback URL carries msisdn, method, access and telco as query parameters,
                // with telco taken from the membership check. Only the gopay and dana paths send
                // it.
                String callbackUrl = "klikfilm://paymentapps?msisdn=" + msisdn + "&method=" + method + "&access=" + access + "&telco=" + telco;

                // Method 1 routes to the gopay calls, method 5 to the dana calls and method 2 to
                // the ovo calls. In each pair, the promo variant is chosen when promo is set.
                if (method == 1) {
                    if (promo != null) {
                        gopayPromo(uid, msisdn, packageCode, vid, callbackUrl, promo.getCode(), promo.getFormat());
                    } else {
                        gopay(uid, msisdn, packageCode, vid, callbackUrl);
                    }
                } else if (method == 5) {
                    if (promo != null) {
                        danaPromo(uid, msisdn, promo.getCode(), promo.getFormat(), vid, callbackUrl);
                    } else {
                        dana(uid, msisdn, packageCode, vid, callbackUrl);
                    }
                } else if (method == 2) {
                    if (promo != null) {
                        ovoPromo(uid, msisdn, packageCode, vid, promo.getCode(), promo.getFormat());
                    } else {
                        ovo(uid, msisdn, packageCode, vid);
                    }
                }
            }
        }
    }

    /**
     * Here uid is always the typed number without its leading '+', whatever the login state.
     * setPayment may instead use an account uid for the payment itself.
     */
    @OnClick(R.id.btn_submit)
    void onSubmitClick() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(getResources().getString(R.string.empty_field));
        } else {
            String uid = etPhone.getText().toString();
            if (etPhone.getText().toString().startsWith("+")) {
                uid = etPhone.getText().toString().substring(1);
            }

            if (newPackage != null) {
                // Only TVOD sends vid with the check. Any access other than SVOD or TVOD leaves
                // the button with no effect.
                if (access.equalsIgnoreCase("SVOD")) {
                    checkSvodMember(uid);
                } else if (access.equalsIgnoreCase("TVOD")) {
                    checkTvodMember(uid, vid);
                }
            }
        }
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_input_phone;
    }

    /**
     * After the default back handling, this relaunches PaymentActivity with the same access, vid,
     * movie name and promo data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PaymentActivity.start(this, access, vid, movieName, promo, promoDetail);
    }
}
