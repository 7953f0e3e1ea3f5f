/*
 * Runs the startup sequence: it reads launch extras, resets a per-day FreeLimit record, and then
 * either requests an access token or goes straight to binding the Play billing service. Once the
 * service connects, subscriptions are queried on a worker thread and the result is handed back to
 * the main thread. The network identity is then fetched and saved, and HomeActivity opens with a
 * full or no membership. Each network step reports through a DataViewHelper, whose error path
 * shows the retry panel; retry restarts at the identity fetch and then the token request. mService
 * is written by the connection callbacks and read by the worker.
 */
package com.app.klikfilm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.app.klikfilm.http.ServiceFactory;
import com.app.klikfilm.models.FreeLimit;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.util.GoogleInAppUtil;
import com.app.klikfilm.util.NetworkUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.klikfilm.app.R;

public class SplashActivity extends RootActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it is read on an executor
     * thread, so it can be null there.
     */
    IInAppBillingService mService;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error)
    View llError;
    /**
     * Runs the blocking subscription query off the main thread; handler posts the outcome back to
     * the main looper, so views and activity starts happen on the UI thread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Separate instances: tokenPresenter carries the token callback and identityNetworkPresenter
     * the IP callbacks.
     */
    AuthPresenter tokenPresenter;
    AuthPresenter identityNetworkPresenter;

    @OnClick(R.id.tv_close)
    void clickTvClose() {
        finish();
    }

    @OnClick(R.id.tv_retry)
    void clickTvRetry() {
        // Hides the error panel, then restarts from the identity fetch, whose success leads on to
        // a new token request.
        retryConnection();
        networkIdentity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // With no extra under this class's simple name (null or empty), a token is requested
        // first; otherwise the token step is skipped and billing is bound at once.
        if (TextUtils.isEmpty(getIntent().getStringExtra(SplashActivity.class.getSimpleName()))) {
            generateAccessToken();
        } else {
            bindInAppService();
        }
    }

    private void init(){
        // A non-null url extra is kept in preferences under urlNotification; a missing one leaves
        // any earlier value unchanged.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            PreferenceManager.getInstance(this).setString("urlNotification", url);
        }
        tokenPresenter = new AuthPresenter();
        identityNetworkPresenter = new AuthPresenter();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        FreeLimit freeLimit = (FreeLimit) PreferenceManager.getInstance(this).getJson(FreeLimit.class);
        // The record is rebuilt with the value 3 when none is stored or its date differs
        // (case-insensitively) from today's yyyy-MM-dd string; a stored record for today is left
        // as is.
        if(freeLimit == null || !freeLimit.getDate().equalsIgnoreCase(currentDate)) {
            freeLimit = new FreeLimit(currentDate, 3);
            PreferenceManager.getInstance(this).saveJson(freeLimit, FreeLimit.class);
        }
        checkConnectivity();
    }

    private void checkConnectivity(){
        // Only when offline and either logged in or fintech does the user go to the download list
        // and this activity finish; offline otherwise, nothing happens here.
        if (!NetworkUtil.isConnected(this)) {
            if(isLogin() || isFintech()){
                DownloadListActivity.start(this);
                finish();
            }
        }
    }

    /**
     * Last step of the normal path: it saves the fetched IP and opens the home screen with the
     * membership decided from the purchase query.
     */
    private void loadNetworkIdentity(String typeMember){
        identityNetworkPresenter.attachView(new DataViewHelper<MyIP>(){
            @Override
            public void showData(MyIP myIP) {
                PreferenceManager.getInstance(SplashActivity.this).saveJson(myIP, MyIP.class);
                openMainPage(typeMember);
            }
        });
        if (identityNetworkPresenter.isViewAttached()){
            identityNetworkPresenter.getIdentityNetwork();
        }
    }

    /**
     * Retry path: it fetches and saves the IP, then requests a token, which binds billing and so
     * fetches the IP a second time before home opens.
     */
    private void networkIdentity(){
        identityNetworkPresenter.attachView(new DataViewHelper<MyIP>(){
            @Override
            public void showData(MyIP myIP) {
                Log.d(TAG, "networkIdentity: ip = "+myIP.getIp());
                PreferenceManager.getInstance(SplashActivity.this).saveJson(myIP, MyIP.class);
                generateAccessToken();
            }
        });
        if (identityNetworkPresenter.isViewAttached()){
            identityNetworkPresenter.getIdentityNetwork();
        }
    }

    private void generateAccessToken(){
        tokenPresenter.attachView(new DataViewHelper<Token>(){
            @Override
            public void showData(Token token) {
                // Saves the token under the key token, then binds billing; the chain only moves on
                // when the token request succeeds.
                PreferenceManager.getInstance(SplashActivity.this).setString("token", token.getToken());
                bindInAppService();
            }
        });
        Log.d(TAG, "generateAccessToken: getUid = "+getUid());
        if (tokenPresenter.isViewAttached()){
            tokenPresenter.generateAccessToken(getUid());
        }
    }

    private void bindInAppService() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package gives the implicit bind intent an explicit target, as required for
        // service intents on newer Android; bindService returns at once and the flow resumes in
        // mServiceConn.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    private void getInAppMembershipStatus() {
        // Emulator builds, whose fingerprint starts with generic, skip billing and open home
        // directly as a non-member, without the IP fetch.
        if (Build.FINGERPRINT.startsWith("generic")) {
            openMainPage(ServiceFactory.MEMBER_NONE);
            return;
        }
        // Query subscriptions off the main thread, then continue on the main thread
        executorService.execute(() -> {
            Bundle purchases = null;
            try {
                // A null mService throws NullPointerException here, which, like a RemoteException,
                // leaves purchases null.
                purchases = mService.getPurchases(3, getPackageName(), "subs", null);
            } catch (RemoteException | NullPointerException ignored) {

            }
            final Bundle bundlePurchases = purchases;
            // Every outcome below (no bundle, a bundle without a purchase, a purchase) ends in
            // loadNetworkIdentity; only the membership value differs.
            handler.post(() -> {
                if (bundlePurchases != null) {
                    if (GoogleInAppUtil.getPurchasedData(bundlePurchases).isPurchased) {
                        loadNetworkIdentity(ServiceFactory.MEMBER_FULL);
                    } else {
                        loadNetworkIdentity(ServiceFactory.MEMBER_NONE);
                    }
                } else {
                    loadNetworkIdentity(ServiceFactory.MEMBER_NONE);
                }
            });
        });
    }

    protected void openMainPage(String membership) {
        simCardUtil.setMembership(membership);
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the splash from the back stack, so pressing back in HomeActivity does not
        // return here.
        finish();
    }

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            getInAppMembershipStatus();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while a service is held; if it never connected or has disconnected, no
        // unbind is made.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    void retryConnection(){
        llError.setVisibility(View.GONE);
        tvLoading.setVisibility(View.VISIBLE);
    }
    /**
     * Default message used by DataViewHelper.isError, which does not pass on the presenter's text.
     */
    void onErrorConnection() {
        onErrorConnection("Koneksi Terputus");
    }
    void onErrorConnection(String errorMessage){
        tvLoading.setVisibility(View.GONE);
        tvError.setText(errorMessage);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Shared callback base: the progress hooks do nothing, and any error re-checks connectivity
     * (possibly leaving for the download list) and shows the error panel; subclasses supply only
     * showData.
     */
    abstract class DataViewHelper<T> implements DataView<T> {
        @Override public void showProgress() {}
        @Override public void hideProgress() {}
        @Override
        public void isError(String errorMessage) {
            SplashActivity.this.checkConnectivity();
            SplashActivity.this.onErrorConnection();
        }
        @Override
        public Context getContext() {
            return SplashActivity.this;
        }
        @Override
        public abstract void showData(T data);
    }
}
