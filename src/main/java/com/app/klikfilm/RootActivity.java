/*
 * Base activity that sets the layout its subclass names, binds views and loads telco and SIM data
 * on creation. Login state is the stored int "is_member_login": 0 means logged out, and 1 to 4
 * choose how the user id is resolved. A non-empty "fintech_account" adds a further path that is
 * checked after those modes. The permission helpers keep a single listener and either call it at
 * once or request the permissions and report back in onRequestPermissionsResult. logout removes
 * the stored session and restarts the app at the splash screen.
 */
package com.app.klikfilm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.listener.OnPermissionListener;
import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.member.LoginActive;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.widget.LoadingDialog;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;

import net.klikfilm.app.R;

public abstract class RootActivity extends AppCompatActivity{

    //Permission
    public static final int REQUEST_ALL = 1;
    public static final int REQUEST_PHONE = 2;
    public  static final  int REQUEST_STORAGE = 3;
    public static final int REQUEST_SMS = 4;
    /**
     * Holds only the most recent request's listener, so a later request replaces it before an
     * earlier result arrives.
     */
    OnPermissionListener onPermissionListener;

    protected FirebaseAuth auth;
    protected TelcoItem telco;
    protected SIMCardUtil simCardUtil;
    protected LoadingDialog loadingDialog;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist; subclasses that
     * call super.onCreate first then find auth, telco and simCardUtil ready.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutResId());
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        initTelcoInfo();
        setupStatusBarColor();
    }

    /**
     * Loads the stored TelcoItem and falls back to a "DEF" item when none is stored. It then
     * overwrites the code with the SIM's telco code, so the stored or default code is never kept.
     */
    private void initTelcoInfo() {
        telco = PreferenceManager.getInstance(this).getJson(TelcoItem.class);
        if (telco == null) {
            telco = new TelcoItem();
            telco.code = "DEF";
            telco.title = "Default";
            telco.billing = 0;
            telco.imsiPrefix = "Default";
        }
        simCardUtil = SIMCardUtil.getInstance(this);
        telco.code = simCardUtil.getTelcoCode();

        Log.e("code", "code "+ simCardUtil.getTelcoCode() +" - "+simCardUtil.getMSISDN());
    }

    public String getTokenAccess() {
        return PreferenceManager.getInstance(this).getString("token", "") ;
    }

    public void setTokenAccess(String token) {
        PreferenceManager.getInstance(this).setString("token", token) ;
    }

    /**
     * Signs out of Firebase and Facebook, removes each session key and deletes the entries in the
     * files directory. It then starts SplashActivity with CLEAR_TASK and NEW_TASK so the old back
     * stack is dropped.
     */
    public void logout() {
        auth.signOut();
        LoginManager.getInstance().logOut();
        PreferenceManager.getInstance(this).clear("token");
        PreferenceManager.getInstance(this).clear("is_member_login");
        PreferenceManager.getInstance(this).clear(Login.class.getSimpleName());
        PreferenceManager.getInstance(this).clear(MembershipInfo.class.getSimpleName());
        PreferenceManager.getInstance(this).clear("msisdn");
        PreferenceManager.getInstance(this).clear("telcocode");
        PreferenceManager.getInstance(this).clear("fintech_account");
        PreferenceManager.getInstance(this).clear("telco_code");
        PreferenceManager.getInstance(this).clear("statusActivation");
        PreferenceManager.getInstance(this).clear("KEY_USERNAME_LIVECHAT");
        clearCache();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Resolves the id by login mode in this order: 1 gives the stored Login id, 2 or 3 the SIM
     * MSISDN, 4 the stored LoginActive id. Any other mode uses the fintech account if one is set,
     * and otherwise the SIM IMSI. Example: mode 0 with fintech_account "abc" returns "abc".
     */
    public String getUid() {
        simCardUtil.getMSISDN();
        if (isLoginAccount()) {
            return getAccountUid();
        } else if (isLoginMSISDN() || isLoginOTP()) {
            return simCardUtil.getMSISDN();
        } else if (isLoginExternal()) {
            return getExternalUid();
        } else if (isFintech()) {
            return getFintechAccount();
        }
        return simCardUtil.getCardIMSI();
    }

    /**
     * Starts from the SIM MSISDN; only a fintech account replaces it, and only when the mode is
     * not 2 or 3.
     */
    public String getMsisdn() {
        String msisdn = simCardUtil.getMSISDN();
        if (isLoginMSISDN() || isLoginOTP()) {
            msisdn = simCardUtil.getMSISDN();
        } else if (isFintech()) {
            msisdn = getFintechAccount();
        }
        return msisdn;
    }

    /**
     * Returns an empty string, not null, when no Login is stored.
     */
    public String getAccountUid() {
        Login loginInfo = PreferenceManager.getInstance(this).getJson(Login.class);
        if (loginInfo != null) {
            return loginInfo.getId();
        }
        return "";
    }

    public String getExternalUid() {
        LoginActive loginInfo = PreferenceManager.getInstance(this).getJson(LoginActive.class);
        if (loginInfo != null) {
            return String.valueOf(loginInfo.getId());
        }
        return "";
    }

    public String getFintechAccount() {
        return PreferenceManager.getInstance(getApplicationContext()).getString("fintech_account", "");
    }

    /**
     * Returns the raw stored mode instead of a flag, 0 when unset.
     */
    public int isLoginTest() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0);
    }

    public boolean isLogin() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0) != 0;
    }

    public boolean isLoginAccount() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0) == 1;
    }

    public boolean isLoginExternal() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0) == 4;
    }

    public boolean isLoginMSISDN() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0) == 2;
    }

    /**
     * True for any non-empty stored fintech account, whatever the login mode.
     */
    public boolean isFintech() {
        return !TextUtils.isEmpty(PreferenceManager.getInstance(getApplicationContext()).getString("fintech_account", ""));
    }

    public boolean isLoginOTP() {
        return PreferenceManager.getInstance(getApplicationContext()).getInt("is_member_login", 0) == 3;
    }

    /**
     * Reads the stored "telco_code", or "DEF" when unset; this is separate from telco.code, which
     * comes from the SIM.
     */
    public String getTelcoCode() {
        return PreferenceManager.getInstance(getApplicationContext()).getString("telco_code", "DEF");
    }

    protected void setupStatusBarColor() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.top_bar_color));
    }

    protected TelcoItem getTelcoInfo() {
        return telco;
    }

    protected SIMCardUtil getSimCardUtil() {
        return simCardUtil;
    }

    /**
     * Dismisses any earlier dialog first so a new one does not stack on top of it.
     */
    protected void showLoadingDialog() {
        dismissDialogIfPossible();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Skips the dismissal while the activity is finishing; the reference is kept either way.
     */
    protected void dismissDialogIfPossible() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract int getActivityLayoutResId();

    /**
     * Applies one visibility value to every view given; passing no views does nothing.
     */
    protected void setVisivilities(int visibility, View... views){
        for (View v : views){
            v.setVisibility(visibility);
        }
    }

    /**
     * True only when every listed permission is granted; a null or empty list counts as granted.
     */
    private boolean checkPermission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deletes each direct entry of the app's files directory; File.delete does not remove a
     * directory that still has contents.
     */
    public void clearCache(){
        for(File file : this.getFilesDir().listFiles()){
            file.delete();
        }
    }

    /*
    Perizinan Untuk Akses Ekxternal Storage dan Lokasi
     */
    public void allPermission(OnPermissionListener listener){
        // Asks for audio, storage, fine location and phone call permissions together; when all are
        // already granted, the listener gets true at once and no dialog is shown.
        onPermissionListener = listener;
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        };
        if (!checkPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_ALL);
        }else{
            onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Same flow as allPermission, limited to read and write external storage, under
     * REQUEST_STORAGE.
     */
    public void storagePermission(OnPermissionListener listener){
        onPermissionListener = listener;
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        if (!checkPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE);
        }else{
            onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Same flow for CALL_PHONE alone, under REQUEST_PHONE.
     */
    public void phonePermission(OnPermissionListener listener){
        onPermissionListener = listener;
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        if (!checkPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PHONE);
        }else{
            onPermissionListener.onResultPermission(true);
        }
    }

    /**
     * Reacts only to the four codes of this class; other codes, or a null listener, produce no
     * callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_ALL
                || requestCode == REQUEST_PHONE
                || requestCode == REQUEST_STORAGE
                || requestCode == REQUEST_SMS) {
            if (onPermissionListener != null) {
                // Every permission asked for must be granted. An empty array, as after a
                // cancelled request, counts as denied.
                boolean granted = grantResults.length > 0;
                // Example: results of GRANTED then DENIED leave granted false, so the listener
                // gets false.
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
                if(granted){
                    onPermissionListener.onResultPermission(true);
                }else{
                    onPermissionListener.onResultPermission(false);
                }
            }
        }
    }
}
