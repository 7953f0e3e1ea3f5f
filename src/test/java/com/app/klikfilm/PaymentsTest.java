/*
 * Runs payment flows end to end against the TestServer. The Paid helper seeds vouchers, points and
 * subscriptions on the server; each test then opens screens by intent, taps through them and waits
 * with Idle.until on texts, toasts, dialogs or the next started intent. Most flows begin from
 * detailWithItsPackage, which waits until the detail screen has stored PaymentInformation; the
 * points test shows that yes sends nothing when that package is missing. Web payment pages are
 * fetched over HTTP from the URL the app loads. Their first link is then fed to the app's
 * WebViewClient to follow the hand-off to the wallet or the return. Tests that stop the server
 * restart it in finally.
 */
package com.app.klikfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.dialog.PointDialog;
import com.app.klikfilm.models.payment.PaymentInformation;

import net.klikfilm.app.AppTestRunner;
import net.klikfilm.app.Idle;
import net.klikfilm.app.R;
import net.klikfilm.app.Screens;
import net.klikfilm.server.Paid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Payments: the hub (J32), an e-wallet order, which the stand-in leaves unpaid, and its return link
 * (J33, J2), an OVO payment left unconfirmed (J33), the card page (J34), the operator's token (J35);
 * the app's own vouchers (J36) and points (J37), with the reuse and balance rules.
 */
@RunWith(AppTestRunner.class)
public class PaymentsTest {

    private static void signIn(String email) {
        // The app is started from the launcher before the sign-in, so the sign-in runs on a
        // freshly started app.
        Screens.startFromLauncher();
        Screens.signIn(email);
    }

    /** Title 104's detail, once it has kept the package that buys the title (payment-info). */
    private static NewVideoDetailActivity detailWithItsPackage() {
        Screens.startFromLauncher();
        // Title 104 in sub category 12, the one whose package the payment tests use.
        NewVideoDetailActivity detail = Screens.open(NewVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class).putExtra("vid", 104).putExtra("sub_cat", 12));
        // The wait ends only once PaymentInformation is saved; returning earlier would let callers
        // open payment screens before the package exists.
        Idle.until(() -> com.app.klikfilm.util.PreferenceManager.getInstance(detail)
                .getJson(com.app.klikfilm.models.payment.PaymentInformation.class) != null);
        return detail;
    }

    @Test
    public void aPhoneMemberRedeemsAVoucherCodeOnceAndAnUnknownOneIsRefused() {
        // Registers the voucher KLIK30, worth 30, on the server before the redeem screen opens.
        Paid.voucher(net.klikfilm.app.TestServer.get(), "KLIK30", 30);
        Screens.startFromLauncher();
        Screens.signInByUssd("628111000001");
        VoucherRedeemActivity redeem = Screens.open(VoucherRedeemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoucherRedeemActivity.class));
        EditText code = redeem.findViewById(R.id.et_voucher);
        TextView message = redeem.findViewById(R.id.tv_message);

        code.setText("KLIK30");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher berhasil: langganan 30 hari".contentEquals(message.getText()));
        // The lowercase form counts as the same code, and it is refused as already used, so a code
        // redeems only once.
        code.setText("klik30");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher sudah dipakai".contentEquals(message.getText()));
        // A code the server does not know gets the not-found message.
        code.setText("BUKAN");
        redeem.findViewById(R.id.btn_submit).performClick();
        Idle.until(() -> "Voucher tidak ditemukan".contentEquals(message.getText()));
    }

    @Test
    public void pointsPayForATitleOnceAndNotWhenTooFewAreLeft() {
        signIn("pelanggan@klikfilm.example");
        // the demo member has fewer points than a title costs: the test gives it 150
        Paid.points(net.klikfilm.app.TestServer.get(), "1001", 150 - net.klikfilm.app.TestServer.get().api().pointsOf("1001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class)
                .putExtra("vid", 102).putExtra("sub_cat", 11);
        NewVideoDetailActivity detail = Screens.open(NewVideoDetailActivity.class, intent);
        // Waits for both the title data and the stored UserInfo before any payment action.
        Idle.until(() -> Screens.field(detail, "data") != null
                && com.app.klikfilm.util.PreferenceManager.getInstance(detail).getJson(com.app.klikfilm.models.UserInfo.class) != null);

        // with no package stored, yes sends nothing
        Idle.until(() -> com.app.klikfilm.util.PreferenceManager.getInstance(detail).getJson(PaymentInformation.class) != null);
        PaymentInformation pack = com.app.klikfilm.util.PreferenceManager.getInstance(detail).getJson(PaymentInformation.class);
        // The package is kept in pack and cleared, then restored after this dialog closes, so the
        // next offer finds it again.
        com.app.klikfilm.util.PreferenceManager.getInstance(detail).saveJson(null, PaymentInformation.class);
        detail.findViewById(R.id.action_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PointDialog noPackage = (PointDialog) detail.getSupportFragmentManager().findFragmentByTag("pointdialog");
        noPackage.getDialog().findViewById(R.id.tv_yes).performClick();
        // Nothing was started: yes with no stored package does nothing.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        noPackage.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        com.app.klikfilm.util.PreferenceManager.getInstance(detail).saveJson(pack, PaymentInformation.class);

        detail.findViewById(R.id.action_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PointDialog offer = (PointDialog) detail.getSupportFragmentManager().findFragmentByTag("pointdialog");
        offer.getDialog().findViewById(R.id.tv_yes).performClick();
        // With the package back, yes starts PointActivity.
        Intent done = Screens.next(detail);
        assertEquals(PointActivity.class.getName(), done.getComponent().getClassName());
        PointActivity points = Screens.open(PointActivity.class, done);
        TextView balance = points.findViewById(R.id.tv_point);
        // The balance goes from 150 to 50, so the title cost 100 points, the amount the message
        // names.
        Idle.until(() -> "50 pts".contentEquals(balance.getText()));
        assertTrue(((TextView) points.findViewById(R.id.tv_message)).getText().toString().contains("100 poin"));

        // A second purchase, of title 104, needs more than the 50 points left and is refused with
        // a toast.
        offer.buyWithPoint("104");
        Idle.until(() -> "Poin tidak cukup".equals(ShadowToast.getTextOfLatestToast()));

        // the operator's check answers for the title asked: another TVOD title goes to payment
        InputPhoneActivity.start(points, 1, "TVOD", "108", "Laut Bercerita", null, null, "");
        // The phone screen for title 108 is opened from the points screen.
        InputPhoneActivity phone = Screens.open(InputPhoneActivity.class, Screens.next(points));
        Screens.type(phone, R.id.et_phone, "628111000001");
        Screens.click(phone, R.id.btn_submit);
        // The member's number still leads to the web payment for this other title, so the
        // operator's answer depends on the title.
        assertEquals(WebViewGopayActivity.class.getName(), Screens.next(phone).getComponent().getClassName());
    }

    @Test
    public void aPromoEWalletOrderStaysUnpaidAndItsReturnLinkShowsTheFailure() throws Exception {
        NewVideoDetailActivity detail = detailWithItsPackage();
        // the detail opens the hub with the title's promo
        PaymentActivity.start(detail, "SVOD", "104", "Warkop Kembali", Screens.field(detail, "promo"));
        PaymentActivity hub = Screens.open(PaymentActivity.class, Screens.next(detail));
        TextView pack = hub.findViewById(R.id.tv_package);
        // The text is filled in after loading, hence the wait; it must end with the promo
        // description and start with the discounted price 49000.
        Idle.until(() -> pack.getText().toString().endsWith("Promo HEMAT50: Diskon 50% untuk langganan pertama"));
        assertTrue(pack.getText().toString().startsWith("49000"));
        hub.findViewById(R.id.btn_gopay).performClick();
        Intent toPhone = Screens.next(hub);
        // The extra keyed by InputPhoneActivity's simple name is 1 for this wallet button; the OVO
        // test passes 2 to the same screen.
        assertEquals(1, toPhone.getIntExtra(InputPhoneActivity.class.getSimpleName(), 0));
        InputPhoneActivity phone = Screens.open(InputPhoneActivity.class, toPhone);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("081234567890");
        phone.findViewById(R.id.btn_submit).performClick();
        Intent wallet = Screens.next(phone);
        assertEquals(WebViewGopayActivity.class.getName(), wallet.getComponent().getClassName());

        // the page the web view opens
        String page;
        // The page URL travels in an extra keyed by WebViewGopayActivity's simple name; the \A
        // delimiter makes the Scanner return the whole stream as one token.
        try (java.io.InputStream in = new java.net.URL(wallet.getStringExtra(WebViewGopayActivity.class.getSimpleName())).openStream()) {
            page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The page is passed as the assertion message, so a failure prints what the server
        // returned.
        assertTrue(page, page.contains("(promo HEMAT50) belum dibayar"));
        // the page's link, followed in the app's web view, hands over to the wallet's app
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        // Only the first href on the page is followed.
        assertTrue(link.find());
        WebViewGopayActivity web = Screens.open(WebViewGopayActivity.class, wallet);
        android.webkit.WebView view = web.findViewById(R.id.wv_content);
        // Calling shouldOverrideUrlLoading directly stands for the web view meeting the link; the
        // app answers by starting an intent whose data uses the gojek scheme.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        android.net.Uri toWallet = Screens.next(web).getData();
        assertEquals("gojek", toWallet.getScheme());
        // the wallet returns the order unpaid, through the link Android delivers
        DeeplinkActivity returned = Screens.open(DeeplinkActivity.class, Screens.link(toWallet.getQueryParameter("callback_url")));
        // The callback_url query parameter of that hand-off is delivered as a deep link and leads
        // to PaymentFailedActivity.
        assertEquals(PaymentFailedActivity.class.getName(), Screens.next(returned).getComponent().getClassName());
        // a return link without a result is no payment either
        DeeplinkActivity noResult = Screens.open(DeeplinkActivity.class, Screens.link("klikfilm://paymentapps?msisdn=081234567890"));
        // A return link with only the number and no result also leads to PaymentFailedActivity.
        assertEquals(PaymentFailedActivity.class.getName(), Screens.next(noResult).getComponent().getClassName());
    }

    @Test
    public void theCardPaymentLoadsTheUnpaidCardPageOfTheMembersPackage() throws Exception {
        signIn("tamu@klikfilm.example");
        // The hub gets the access and vid under keys prefixed with PaymentActivity.
        PaymentActivity hub = Screens.open(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("PaymentActivity.access", "SVOD").putExtra("PaymentActivity.vid", "101"));
        hub.findViewById(R.id.btn_cc).performClick();
        WebViewCreditCardActivity card = Screens.open(WebViewCreditCardActivity.class, Screens.next(hub));
        String url = shadowOf((android.webkit.WebView) card.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The card URL carries this member's uid, 1002, and the vid 101 from the intent.
        assertTrue(url, url.contains("/v3/mobile/paymentapps/credit_card?uid=1002&vid=101"));
        String page;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(page.contains("belum dibayar"));
        // the gateway's return to the app's link closes the card page
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        android.webkit.WebView view = card.findViewById(R.id.wv_content);
        // Reporting the return link as a finished page is enough for the card screen to finish.
        shadowOf(view).getWebViewClient().onPageFinished(view, link.group(1));
        assertTrue(card.isFinishing());
    }

    @Test
    public void theOperatorsTokenPaysThroughThePhoneOfTheMember() {
        NewVideoDetailActivity detail = detailWithItsPackage();
        // No promo is passed this time.
        PaymentActivity.start(detail, "SVOD", "104", "Warkop Kembali", null);
        PaymentActivity hub = Screens.open(PaymentActivity.class, Screens.next(detail));
        hub.findViewById(R.id.btn_telco).performClick();
        SignInActivity operator = Screens.open(SignInActivity.class, Screens.next(hub));
        // The telco button leads to SignInActivity, which shows the USSD code and the token
        // prompt.
        assertEquals("*500*60#", ((TextView) operator.findViewById(R.id.tv_ussd)).getText().toString());
        assertEquals("Masukkan token yang kamu terima di sini", ((TextView) operator.findViewById(R.id.tv_info_2)).getText().toString());
        // A second start, with another label and null extras, still shows the same USSD code.
        SignInActivity.start(hub, "SVOD", "104", "Warkop Kembali", null, "Bayar dengan pulsa", null);
        SignInActivity noCode = Screens.open(SignInActivity.class, Screens.next(hub));
        assertEquals("*500*60#", ((TextView) noCode.findViewById(R.id.tv_ussd)).getText().toString());

        ((EditText) operator.findViewById(R.id.token_input)).setText("bukan-token");
        operator.findViewById(R.id.code_submit_btn).performClick();
        // A wrong token shows the invalid-token dialog and leaves the screen open.
        Idle.until(() -> operator.getSupportFragmentManager().findFragmentByTag("tokeninvaliddialog") != null);
        ((EditText) operator.findViewById(R.id.token_input)).setText(net.klikfilm.app.TestServer.get().lastCode("ussd:628111000001"));
        // The code the server last issued under this number's USSD key is accepted; the screen
        // finishes after storing login kind 2 and the number.
        operator.findViewById(R.id.code_submit_btn).performClick();
        Idle.until(operator::isFinishing);
        assertEquals(2, com.app.klikfilm.util.PreferenceManager.getInstance(operator).getInt("is_member_login", 0));
        assertEquals("628111000001", com.app.klikfilm.util.SIMCardUtil.getInstance(operator).getMSISDN());
    }

    @Test
    public void aFailedMembershipCheckClosesItsProgressAndSaysSo() throws Exception {
        NewVideoDetailActivity detail = detailWithItsPackage();
        // Option 1 is the one the hub's wallet button sends, as checked in the promo test.
        InputPhoneActivity.start(detail, 1, "SVOD", "104", "Warkop Kembali", null, null, "");
        InputPhoneActivity phone = Screens.open(InputPhoneActivity.class, Screens.next(detail));
        Screens.type(phone, R.id.et_phone, "081234567892");
        // The server stops only after the number is typed, so only the membership request fails.
        net.klikfilm.app.TestServer.get().stop();
        try {
            Screens.click(phone, R.id.btn_submit);
            Idle.until(() -> "Terjadi kesalahan".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            net.klikfilm.app.TestServer.get().start();
        }
        // The progress dialog, a private field, must no longer be showing once the error toast has
        // appeared.
        assertTrue(!Screens.<android.app.Dialog>field(phone, "dialog").isShowing());
    }

    @Test
    public void anOvoPaymentLeftUnconfirmedStaysOnTheNumberWithItsMessage() {
        NewVideoDetailActivity detail = detailWithItsPackage();
        // Option 2 with its price label; the server leaves this number's payment unconfirmed.
        InputPhoneActivity.start(detail, 2, "SVOD", "104", "Warkop Kembali", null, null, "OVO Rp49.000 / 30 hari");
        InputPhoneActivity phone = Screens.open(InputPhoneActivity.class, Screens.next(detail));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("081234567891");
        phone.findViewById(R.id.btn_submit).performClick();
        TextView error = phone.findViewById(R.id.tv_error);
        Idle.until(() -> "Pembayaran belum dikonfirmasi".contentEquals(error.getText()));
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        // The screen is not finished, so the error stays shown on the number entry.
        assertTrue(!phone.isFinishing());
    }
}
