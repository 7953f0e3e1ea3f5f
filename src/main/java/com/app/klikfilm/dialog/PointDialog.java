/*
 * Shows a non-cancelable dialog that offers to buy a video with the user's points and then reports
 * the outcome through the event bus. The video, the pending PayEvent and an optional from-payment
 * flag arrive as fragment arguments, are read when the dialog is built, and decide which of the
 * Skip and No buttons is shown. Yes calls buyWithPoint, which attaches an anonymous DataView to a
 * new PaymentPresenter and sends the user id, video id and stored package code. getUid and the
 * isLogin helpers choose that user id from values kept in PreferenceManager.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.klikfilm.PointActivity;
import com.app.klikfilm.event.CancelEvent;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.PointEvent;
import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.Point;
import com.app.klikfilm.models.UserInfo;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.member.LoginActive;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.util.TextUtil;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;
import com.github.florent37.shapeofview.shapes.RoundRectView;

import java.util.Objects;

import net.klikfilm.app.R;

public class PointDialog extends BaseDialog {

    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.view_progressBar)
    RoundRectView pbLoading;
    @BindView(R.id.tv_skip)
    CustomTextView tvSkip;
    @BindView(R.id.tv_no)
    CustomTextView tvNo;
    /**
     * Never read or changed here; it is handed back unchanged inside every PointEvent this dialog
     * posts.
     */
    private PayEvent payEvent;

    private VideoDetail videoDetail;
    PaymentPresenter paymentPresenter;
    /**
     * Defaults to false, so an instance made with the two-argument newInstance shows Skip and
     * never posts a CancelEvent.
     */
    private boolean isFromPayment = false;
    private SIMCardUtil simCardUtil;
    /**
     * Read from preferences each time the dialog is built; when it is null, buyWithPoint attaches
     * its view but sends no request.
     */
    private PaymentInformation newPackage;

    /**
     * Argument keys are the simple class name plus a suffix, for example "PointDialog.detail". No
     * ".fromPayment" key is stored here, so getBoolean later returns false.
     */
    public static PointDialog newInstance(VideoDetail videoDetail, PayEvent payEvent) {
        Bundle args = new Bundle();
        args.putParcelable(PointDialog.class.getSimpleName() + ".detail", videoDetail);
        args.putParcelable(PointDialog.class.getSimpleName() + ".payEvent", payEvent);
        PointDialog fragment = new PointDialog();
        fragment.setArguments(args);
        // With cancel turned off, back presses and outside touches do not close the dialog, so it
        // leaves only through one of the three buttons.
        fragment.setCancelable(false);
        return fragment;
    }

    public static PointDialog newInstance(VideoDetail videoDetail, PayEvent payEvent, boolean isFromPayment) {
        Bundle args = new Bundle();
        args.putParcelable(PointDialog.class.getSimpleName() + ".detail", videoDetail);
        args.putParcelable(PointDialog.class.getSimpleName() + ".payEvent", payEvent);
        args.putBoolean(PointDialog.class.getSimpleName() + ".fromPayment", isFromPayment);
        PointDialog fragment = new PointDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_point, null);
        // Binding must come before the argument block, because that block sets the visibility and
        // text of the bound views.
        ButterKnife.bind(this, view);
        UserInfo userInfo = PreferenceManager.getInstance(context).getJson(UserInfo.class);
        if (getArguments() != null) {
            videoDetail = getArguments().getParcelable(PointDialog.class.getSimpleName() + ".detail");
            payEvent = getArguments().getParcelable(PointDialog.class.getSimpleName() + ".payEvent");
            isFromPayment = getArguments().getBoolean(PointDialog.class.getSimpleName() + ".fromPayment");
            if (isFromPayment) {
                tvSkip.setVisibility(View.GONE);
                tvNo.setVisibility(View.VISIBLE);
            } else {
                tvSkip.setVisibility(View.VISIBLE);
                tvNo.setVisibility(View.GONE);
            }
            // The caption string is formatted with the available points and the title, and then
            // the title inside it is made bold. When no UserInfo is stored, "0" is shown as the
            // points.
            tvCaption.setText(TextUtil.makeSectionOfTextBold(context.getResources().getString(R.string.point_payment_caption,
                    userInfo != null ? userInfo.getPoints().getAvailable() : "0", videoDetail.getTitle()), videoDetail.getTitle()));
        }
        newPackage = PreferenceManager.getInstance(context).getJson(PaymentInformation.class);
        return setupDialog(view);
    }

    public void buyWithPoint(String vid) {
        paymentPresenter = new PaymentPresenter(context);

        // Each response is handled here. Success opens PointActivity with the status text of the
        // returned Point, and any other status shows the response description as a toast.
        paymentPresenter.attachView(new DataView<com.app.klikfilm.network.response.Response<Point>>() {
            @Override
            public void showData(com.app.klikfilm.network.response.Response<Point> data) {
                // The status is compared without regard to case, so "SUCCESS" and "Success" also
                // count as success.
                if (data.getStatus().equalsIgnoreCase("success")) {
                    String msg = data.getData().getStatus();
                    PointActivity.start(context, msg, videoDetail);
                } else {
                    Toast.makeText(context, data.getDesc(), Toast.LENGTH_SHORT).show();
                }
                // Posted with false after both success and failure, so listeners learn the point
                // flow ended without a skip.
                Bus.post(new PointEvent(false, payEvent));
                if (isFromPayment) {
                    Bus.post(new CancelEvent(true));
                }
                // Dismissal comes after the events are posted, so receivers of PointEvent and
                // CancelEvent see them while the dialog is still open.
                PointDialog.this.dismiss();
            }

            @Override
            public void showProgress() {
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void isError(String msg) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        // The request is sent only if the view above is attached and a package is stored.
        if (paymentPresenter.isViewAttached() && newPackage != null) {
            // The user id comes from getUid, and the package code comes from the
            // PaymentInformation read in onCreateDialog.
            paymentPresenter.point(getUid(), vid, newPackage.getCode());
        }
    }

    private Dialog setupDialog(View view) {
        // requireNonNull throws if the fragment is not attached to an activity when the dialog is
        // built.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(16384));
        return dialog;
    }

    @OnClick(R.id.tv_yes)
    void onYesClick() {
        // Yes does nothing when no video arrived in the arguments.
        if (videoDetail != null) {
            buyWithPoint(String.valueOf(videoDetail.getId()));
        }
    }

    @OnClick(R.id.tv_skip)
    void onSkipClick() {
        // Skip posts true, unlike the false that buyWithPoint posts, so listeners can tell a skip
        // from a finished purchase.
        Bus.post(new PointEvent(true, payEvent));
        dismiss();
    }

    @OnClick(R.id.tv_no)
    void onNoClick(){
        // No only closes the dialog and posts no event; it is visible only in the from-payment
        // case.
        dismiss();
    }

    // Picks the user id that matches the current login type
    public String getUid() {
        // simCardUtil is assigned only here, so getMsisdn relies on getUid having run first.
        simCardUtil = SIMCardUtil.getInstance(context);
        String uid = simCardUtil.getMSISDN();
        // The checks follow the stored login value: 1 uses the account id, 2 or 3 uses the SIM
        // MSISDN, and 4 uses the external id. Any other value falls back to the fintech account if
        // one is stored, or keeps the SIM MSISDN. For example, a value of 0 with a non-empty
        // fintech_account returns that account.
        if (isLoginAccount()) {
            uid = getAccountUid();
        } else if (isLoginMSISDN() || isLoginOTP()) {
            uid = simCardUtil.getMSISDN();
        } else if (isLoginExternal()) {
            uid = getExternalUid();
        } else {
            if (isFintech()) {
                uid = getFintechAccount();
            }
        }
        return uid;
    }

    public String getMsisdn() {
        // The SIM MSISDN is the default. It is replaced by the fintech account only when the login
        // value is neither 2 nor 3 and a fintech account is stored.
        String msisdn = simCardUtil.getMSISDN();
        if (isLoginMSISDN() || isLoginOTP()) {
            msisdn = simCardUtil.getMSISDN();
        } else {
            if (isFintech()) {
                msisdn = getFintechAccount();
            }
        }
        return msisdn;
    }

    public String getAccountUid() {
        Login prefLogin = PreferenceManager.getInstance(context).getJson(Login.class);
        // An empty string is returned when no Login is stored, so the request then carries an
        // empty uid.
        return prefLogin != null ? prefLogin.getId() : "";
    }

    public String getExternalUid() {
        LoginActive active = PreferenceManager.getInstance(context).getJson(LoginActive.class);
        // The numeric id of the LoginActive is turned into a String, and an empty string is
        // returned when none is stored.
        return active != null ? String.valueOf(active.getId()) : "";
    }

    public String getFintechAccount() {
        return PreferenceManager.getInstance(context).getString("fintech_account", "");
    }

    public int isLoginTest() {
        // Returns the raw login value, with 0 when the key has never been written.
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0);
    }

    public boolean isLogin() {
        // Any non-zero login value counts as logged in, including values other than 1 to 4.
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0) != 0;
    }

    public boolean isLoginAccount() {
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0) == 1;
    }

    public boolean isLoginExternal() {
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0) == 4;
    }

    public boolean isLoginMSISDN() {
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0) == 2;
    }

    public boolean isFintech() {
        // Treats only a non-empty fintech_account as a fintech user; a missing key reads as "" and
        // gives false.
        return !TextUtils.isEmpty(PreferenceManager.getInstance(context).getString("fintech_account", ""));
    }

    public boolean isLoginOTP() {
        return PreferenceManager.getInstance(context).getInt("is_member_login", 0) == 3;
    }

}
