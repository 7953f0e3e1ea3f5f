/*
 * Takes a typed passkey, sends it through Requester, and on success stores the returned MSISDN and
 * telco code, then restarts from SplashActivity in a fresh task. The telco code is written to
 * SIMCardUtil, to the object getTelcoInfo returns, and to the "telco_code" preference. The
 * getTelcoInfo object is also saved as JSON. A USSD label can be tapped to open the dialer with
 * its text.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.PasskeyResponse;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.listener.OnPermissionListener;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;

import net.klikfilm.app.R;

public class RequestTokenActivity extends RootActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RequestTokenActivity.class));
    }

    @BindView(R.id.token_input)
    EditText tokenInput;
    @BindView(R.id.tv_ussd)
    TextView tvUssd;

    @OnClick(R.id.tv_ussd)
    void onUssdClick() {
        // The dialer path exists only above API 22, so on API 22 or lower the tap does nothing.
        if(Build.VERSION.SDK_INT > 22){
            phonePermission(new OnPermissionListener() {
                @Override
                public void onResultPermission(boolean permission) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Uri.encode escapes characters such as "#" so the USSD code survives inside
                    // the tel: URI.
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(tvUssd.getText().toString().trim())));
                    startActivity(callIntent);
                    Log.e("Cek", tvUssd.getText().toString().trim());
                }
            });
        }
    }

    @OnClick(R.id.code_submit_btn)
    void onSubmitButtonClick() {
        String code = tokenInput.getText().toString();
        // Empty input is ignored without a message, and the text is not trimmed before sending.
        if (!code.isEmpty()) submitCode(code);
    }

    private void submitCode(String code) {
        // The loading dialog is dismissed in onFailure and in onComplete.
        showLoadingDialog();
        Requester.getInstance(this).sendPasskey(code, new CallBackWrapper<PasskeyResponse>() {
            @Override
            public void onResponse(IResponse<PasskeyResponse> data) {
                PasskeyResponse response = data.data;
                SIMCardUtil simCardUtil = SIMCardUtil.getInstance(getApplicationContext());

                simCardUtil.setMSISDN(response.data.msisdn);
                simCardUtil.setTelcoCode(response.data.telcoCode);
                getTelcoInfo().code = response.data.telcoCode;
                PreferenceManager.getInstance(RequestTokenActivity.this).setString("telco_code", response.data.telcoCode);

                PreferenceManager.getInstance(RequestTokenActivity.this).saveJson(getTelcoInfo(), TelcoItem.class);

                finishWithResultOk();
            }

            @Override
            public void onFailure(Throwable e) {
                // The exception message is shown as is, and the dialog is then dismissed.
                Toast.makeText(RequestTokenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                dismissDialogIfPossible();
            }

            @Override
            public void onComplete() {
                dismissDialogIfPossible();
            }
        });
    }

    /**
     * Sets "is_member_login" to 2 and clears "fintech_account". It then restarts at SplashActivity
     * with NEW_TASK|CLEAR_TASK, which removes this screen without calling finish().
     */
    private void finishWithResultOk() {
        PreferenceManager.getInstance(this).setInt("is_member_login", 2);
        PreferenceManager.getInstance(this).clear("fintech_account");

        Intent intent = new Intent(RequestTokenActivity.this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_request_token;
    }
}
