package com.app.klikfilm;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.klikfilm.event.CCEvent;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;

public class WebViewGopayActivity extends RootActivity {

    public static final String TAG = "callback";
    public static final int CALLBACK_GOPAY = 100;

    @BindView(R.id.wv_content)
    WebView wvContent;

    private String msisdn;
    private String access;
    private int method = 0;
    private String telco;

    MaterialDialog dialog;

    /**
     * The extra keys must match the ones onCreate reads; method travels as an int.
     */
    public static void start(Context context, String url, String msisdn, int method, String access, String telco) {
        Intent intent = new Intent(context, WebViewGopayActivity.class);
        intent.putExtra(WebViewGopayActivity.class.getSimpleName(), url);
        intent.putExtra(WebViewGopayActivity.class.getSimpleName()+".msisdn", msisdn);
        intent.putExtra(WebViewGopayActivity.class.getSimpleName()+".method", method);
        intent.putExtra(WebViewGopayActivity.class.getSimpleName()+".access", access);
        intent.putExtra(WebViewGopayActivity.class.getSimpleName()+".telco", telco);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(WebViewGopayActivity.class.getSimpleName());
        msisdn = getIntent().getStringExtra(WebViewGopayActivity.class.getSimpleName()+".msisdn");
        access = getIntent().getStringExtra(WebViewGopayActivity.class.getSimpleName()+".access");
        // The int is read through getExtras() with a default, so a missing method extra yields 0.
        method = getIntent().getExtras().getInt(WebViewGopayActivity.class.getSimpleName()+".method", 0);
        telco = getIntent().getStringExtra(WebViewGopayActivity.class.getSimpleName()+".telco");
        initWebViewContainer();
        wvContent.loadUrl(url);
    }

    /**
     * Posts the address to Bus subscribers as a CCEvent, then closes.
     */
    private void finish(String url){
        CCEvent event = new CCEvent(url);
        Bus.post(event);
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled") private void initWebViewContainer() {
        wvContent.getSettings().setAllowFileAccess(false);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setDomStorageEnabled(true);
        wvContent.setInitialScale(1);
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.getSettings().setUseWideViewPort(true);
        wvContent.getSettings().setBuiltInZoomControls(true);
        wvContent.getSettings().setDisplayZoomControls(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wvContent.setWebViewClient(new VeritransWebViewClient());
        wvContent.setWebChromeClient(new WebChromeClient() {
            // Console messages from the page are consumed without being logged.
            @Override public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }
        });
        wvContent.resumeTimers();
    }

    /**
     * Back walks the page history before leaving the activity.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    class VeritransWebViewClient extends WebViewClient {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("CALLBACK", url);
            if(url.contains("gojek://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                    PreferenceManager.getInstance(WebViewGopayActivity.this).setString("telco_code", telco);
                    PreferenceManager.getInstance(WebViewGopayActivity.this).setString("fintech_account", msisdn);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewGopayActivity.this, "Apps not found", Toast.LENGTH_LONG).show();
                }
            }else if(url.contains("klikfilm://")){
                PreferenceManager.getInstance(WebViewGopayActivity.this).setString("fintech_account", msisdn);
                PaymentSuccessActivity.start(WebViewGopayActivity.this, method, access, telco, "");
                finish();
            }
            else
                view.loadUrl(url);
            return true;
        }

        /**
         * Page start and finish are only logged here.
         */
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("CALLBACK FINISH", url);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("CALLBACK START", url);
        }
    }

    @Override protected int getActivityLayoutResId() {
        return R.layout.activity_webview_gopay;
    }
}
