/*
 * Runs a carrier billing flow in a WebView. onCreate loads a partner auth page with the app's
 * callback URL as the cb parameter, and the WebViewClient catches navigation to that callback to
 * read its uid query value. checkMemberShip asks Requester about that uid: for a member it saves
 * the number and telco and finishes with RESULT_OK, otherwise it hides the web view and shows the
 * package buttons. onClick registers the chosen package with a built transaction id and ends the
 * same way on success; uid, set by the callback, is shared by both steps.
 */
package com.app.klikfilm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.ServiceFactory;
import com.app.klikfilm.http.pojo.BillingResponse;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.MSISDNResponse;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.widget.LoadingDialog;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Random;

import net.klikfilm.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingWebActivity extends RootActivity {
    /**
     * The prefix check in shouldOverrideUrlLoading repeats this value as a literal, so the two
     * must change together.
     */
    private static final String URL_CALL_BACK = "https://m.app.example/callbak";
    private final int REQ_CODE_BUY = 1891;
    @BindView(R.id.wv_billing)
    WebView wvBilling;
    String uid;

    private static LoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wvBilling.getSettings().setJavaScriptEnabled(true);
        wvBilling.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("Billing", "start:" + url);
                // Returning true keeps the WebView from loading the callback itself; any other URL
                // gets the default handling.
                if (url.startsWith("https://m.app.example/callbak")) {
                    // The callback carries the subscriber id as the "uid" query parameter
                    try {
                        URL aURL = new URL(url);
                        String query = aURL.getQuery();
                        // If the URL has no query, getQuery returns null and the split throws; the
                        // catch below then swallows it and uid stays as it was.
                        String[] params = query.split("&");
                        Log.d("Billing", params[0]);
                        if (params.length > 0) {
                            for (int i = 0; i < params.length; i++) {
                                // Each pair is split at "=", so "uid=abc" gives ["uid", "abc"].
                                // Pairs without a value are skipped.
                                String[] f = params[i].split("=");
                                Log.d("Billing", "f:" + f[0]);
                                if (f.length > 1) {
                                    if (f[0].equals("uid")) {
                                        uid = f[1];
                                        // checkMemberShip runs once for each uid pair found, so a
                                        // repeated uid key starts more than one check.
                                        checkMemberShip();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("Billing", "page:" + url);
                super.onPageStarted(view, url, favicon);
            }
        });
        // If encoding throws, the raw URL is kept; UTF-8 is a required charset on Java, so the
        // catch is not expected to run.
        String encCallback = URL_CALL_BACK;
        try {
            encCallback = URLEncoder.encode(URL_CALL_BACK, "UTF-8");
        } catch (Exception e) {
        }
        // The callback is passed URL-encoded so that its own "?", "&" and "/" do not break the
        // partner's query string.
        String url = "https://www.partner.example/partnerGw/app/auth?cb=" + encCallback;

        wvBilling.loadUrl(url);
    }

    public void checkMemberShip() {
        Log.d("Billing", "checkMemberShip");
        // The dialog is dismissed in both onResponse and onFailure, so it closes whichever way the
        // request ends.
        showLoadingDialog();
        Requester
                .getInstance(this).getMembershipStatus(uid, "bolt", new CallBackWrapper<MSISDNResponse>() {
            @Override
            public void onResponse(IResponse<MSISDNResponse> response) {
                dismissDialogIfPossible();
                MSISDNResponse data = response.data;
                String member = response.data.getMembership();
                // Any membership value other than ServiceFactory.MEMBER_NONE counts as subscribed.
                if (!ServiceFactory.MEMBER_NONE.equals(member)) {
                    SIMCardUtil simCard = SIMCardUtil.getInstance(getApplicationContext());
                    // The uid is stored as the MSISDN with telco "bolt". RESULT_OK is returned to
                    // an activity that started this one for a result.
                    simCard.setMSISDN(uid);
                    simCard.setTelcoCode("bolt");
                    setResult(RESULT_OK);
                    BillingWebActivity.this.finish();

                } else {
                    // Non-members see the package buttons in ly_packet, whose clicks reach
                    // onClick.
                    findViewById(R.id.ly_packet).setVisibility(View.VISIBLE);
                    wvBilling.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissDialogIfPossible();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The tapped view's id picks the package: subs_7 and subs_30 map to their own package, and any
     * other view gives "reg film3".
     */
    public void onClick(View v) {
        Random rnd = new Random();
        String packID = "";
        if (v.getId() == R.id.subs_7) {
            packID = "reg film7";
        } else if (v.getId() == R.id.subs_30) {
            packID = "reg film30";
        } else {
            packID = "reg film3";
        }
        // Transaction id: timestamp, a random number and the last digits of the uid
        Calendar c = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        // The id starts with the year modulo 100, then month, date, hour, minute and second, each
        // padded to two digits. For example, a value of 5 is written as "05", so this part is 12
        // digits long.
        sb.append(c.get(Calendar.YEAR) % 100);
        int cc = c.get(Calendar.MONTH);
        if (cc<10) {
            sb.append('0');
        }
        sb.append(cc);
        int cd = c.get(Calendar.DATE);
        if (cd<10) {
            sb.append('0');
        }
        sb.append(cd);
        cc = c.get(Calendar.HOUR_OF_DAY);
        if (cc<10) {
            sb.append('0');
        }
        sb.append(cc);
        cc = c.get(Calendar.MINUTE);
        if (cc<10) {
            sb.append('0');
        }
        sb.append(cc);
        cc = c.get(Calendar.SECOND);
        if (cc<10) {
            sb.append('0');
        }
        sb.append(cc);
        // nextInt(8999) returns 0 to 8998, so this appends a four-digit number from 1000 to 9998.
        sb.append(rnd.nextInt(8999) + 1000);
        // A uid longer than 10 characters keeps only its last 10; for example, a 12-character uid
        // loses its first two. That makes the id at most 12 + 4 + 10 = 26 characters.
        if (uid.length() > 10) {
            sb.append(uid.substring(uid.length() - 10));
        } else {
            sb.append(uid);
        }
        showLoadingDialog();
        // The call is enqueued, so the callback below runs asynchronously with the result.
        Call<BillingResponse> reg = ServiceFactory.createBilling().registerBolt(uid, packID, sb.toString());
        reg.enqueue(new Callback<BillingResponse>() {
            @Override
            public void onResponse(Call<BillingResponse> call, Response<BillingResponse> response) {
                dismissDialogIfPossible();
                BillingResponse ans = response.body();
                // A null body and a body with isSuccess false both lead to a toast with the HTTP
                // response message.
                if (ans != null && ans.isSuccess()) {
                    SIMCardUtil simCard = SIMCardUtil.getInstance(getApplicationContext());
                    simCard.setMSISDN(uid);
                    simCard.setTelcoCode("bolt");
                    setResult(RESULT_OK);
                    BillingWebActivity.this.finish();
                } else {
                    Toast.makeText(BillingWebActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BillingResponse> call, Throwable t) {
                // Network or conversion failures show a fixed retry message instead.
                dismissDialogIfPossible();
                Toast.makeText(BillingWebActivity.this, "Permintaan gagal silahkan coba lagi", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_billing_web;
    }
}
