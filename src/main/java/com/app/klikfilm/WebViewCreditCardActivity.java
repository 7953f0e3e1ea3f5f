package com.app.klikfilm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.klikfilm.event.CCEvent;
import com.app.klikfilm.service.bus.Bus;

import net.klikfilm.app.R;

public class WebViewCreditCardActivity extends RootActivity {

    public static final String TAG = "callback";

    private float m_downX;

    /**
     * Assigned by WebViewCreditCardActivity_ViewBinding from the wv_content view.
     */
    @BindView(R.id.wv_content)
    WebView wvContent;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewCreditCardActivity.class);
        intent.putExtra(WebViewCreditCardActivity.class.getSimpleName(), url);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(WebViewCreditCardActivity.class.getSimpleName());
        initWebViewContainer();
        wvContent.loadUrl(url);
    }

    /**
     * Publishes the callback address to Bus subscribers before closing, so they receive it even
     * though this screen is gone.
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
        // These viewport and zoom settings open the page fitted to the screen and keep pinch zoom
        // without on-screen zoom buttons.
        wvContent.setInitialScale(1);
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.getSettings().setUseWideViewPort(true);
        wvContent.getSettings().setBuiltInZoomControls(true);
        wvContent.getSettings().setDisplayZoomControls(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, insecure resources on a secure page are blocked.
            wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wvContent.setWebViewClient(new VeritransWebViewClient());
        wvContent.setWebChromeClient(new WebChromeClient() {
            // Page console output is logged under PAYMENT and marked as handled.
            @Override public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.e("PAYMENT", cm.message());
                return true;
            }
        });
        wvContent.resumeTimers();
    }

    /**
     * Back first steps through the page history and leaves the activity only when there is no
     * earlier page.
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
        /**
         * Loads every link in this view and returns true, so no other app is asked to open it.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("CALLBACK", url);
            if (url.contains("klikfilm://")) {
                finish(url);
            }
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override protected int getActivityLayoutResId() {
        return R.layout.activity_payment_creditcard_webview;
    }
}
