package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.dialog.PointDialog;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Payments: an e-wallet order, which the stand-in leaves unpaid, and its return link (J33, J2);
 * the app's own vouchers (J36) and points (J37), with the reuse and balance rules.
 */
@RunWith(AppTestRunner.class)
public class PaymentsTest {

    private static void signIn(String email) {
        Screens.startFromLauncher();
        Screens.signIn(email);
    }

    @Test
    public void aVoucherCodeIsRedeemedOnceAndAnUnknownOneIsRefused() {
        signIn("tamu@klikfilm.example");
        VoucherRedeemActivity redeem = Screens.open(VoucherRedeemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoucherRedeemActivity.class));
        EditText code = redeem.findViewById(R.id.et_voucher);
        TextView message = redeem.findViewById(R.id.tv_message);

        code.setText("KLIK30");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher berhasil: langganan 30 hari".contentEquals(message.getText()));
        code.setText("klik30");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher sudah dipakai".contentEquals(message.getText()));
        code.setText("BUKAN");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher tidak ditemukan".contentEquals(message.getText()));
    }

    @Test
    public void pointsPayForATitleOnceAndNotWhenTooFewAreLeft() {
        signIn("pelanggan@klikfilm.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class)
                .putExtra("vid", 102).putExtra("sub_cat", 11);
        NewVideoDetailActivity detail = Screens.open(NewVideoDetailActivity.class, intent);
        Idle.until(() -> Screens.field(detail, "data") != null
                && com.app.klikfilm.util.PreferenceManager.getInstance(detail).getJson(com.app.klikfilm.models.UserInfo.class) != null);

        detail.findViewById(R.id.action_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PointDialog offer = (PointDialog) detail.getSupportFragmentManager().findFragmentByTag("pointdialog");
        offer.getDialog().findViewById(R.id.tv_yes).performClick();
        Intent done = Screens.next(detail);
        assertEquals(PointActivity.class.getName(), done.getComponent().getClassName());
        PointActivity points = Screens.open(PointActivity.class, done);
        TextView balance = points.findViewById(R.id.tv_point);
        Idle.until(() -> "20 pts".contentEquals(balance.getText()));
        assertTrue(((TextView) points.findViewById(R.id.tv_message)).getText().toString().contains("100 poin"));

        offer.buyWithPoint("104");
        Idle.until(() -> "Poin tidak cukup".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEWalletOrderStaysUnpaidAndItsReturnLinkShowsTheFailure() throws Exception {
        Screens.startFromLauncher();
        NewVideoDetailActivity detail = Screens.open(NewVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class).putExtra("vid", 104).putExtra("sub_cat", 12));
        Idle.until(() -> com.app.klikfilm.util.PreferenceManager.getInstance(detail)
                .getJson(com.app.klikfilm.models.payment.PaymentInformation.class) != null);
        InputPhoneActivity.start(detail, 1, "SVOD", "104", "Warkop Kembali", null, null, "GoPay");
        InputPhoneActivity phone = Screens.open(InputPhoneActivity.class, Screens.next(detail));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("081234567890");
        phone.findViewById(R.id.btn_submit).performClick();
        Intent wallet = Screens.next(phone);
        assertEquals(WebViewGopayActivity.class.getName(), wallet.getComponent().getClassName());

        // the page the web view opens
        String page;
        try (java.io.InputStream in = new java.net.URL(wallet.getStringExtra(WebViewGopayActivity.class.getSimpleName())).openStream()) {
            page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("belum dibayar"));
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("href=\"(klikfilm://[^\"]+)\"").matcher(page);
        assertTrue(back.find());
        DeeplinkActivity returned = Screens.open(DeeplinkActivity.class, Screens.link(back.group(1)));
        assertEquals(PaymentFailedActivity.class.getName(), Screens.next(returned).getComponent().getClassName());
    }
}
