/*
 * Lets a user unlock viewing by entering a token, dialling a USSD code or buying a Play
 * subscription, and ends the screen the same way on every success. PaymentActivity-style callers
 * open it through start, which packs the payment context into extras that onCreate reads back and
 * that onBackPressed passes on to PaymentActivity again. The token path posts the passkey to the
 * server and stores the returned phone number and telco code. The subscription path binds the Play
 * billing service, queries the SKU, launches the buy flow and handles its result in
 * onActivityResult. All success paths meet in finishWithResultOk.
 */
package com.app.klikfilm;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.app.klikfilm.dialog.TokenInvalidDialog;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.PasskeyResponse;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.models.PromoDetail;
import com.app.klikfilm.models.videodetail.Promo;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.view.CustomTextView;

import java.util.ArrayList;

import net.klikfilm.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends SearchTopBarActivity {

    public static final int SIGN_IN_REQUEST_CODE = 131;
    /**
     * Request codes matched in onActivityResult, where RESULT_OK under either ends the screen
     * through finishWithResultOk. BOLT_SIGN_IN has the same value 142 as OTHER_SIGN_IN_THREE, so a
     * result sent with it takes that same branch.
     */
    public static final int OTHER_SIGN_IN_REQUEST_CODE = 141;
    public static final int OTHER_SIGN_IN_THREE = 142;
    public static final int BOLT_SIGN_IN = 142;
    private static final String TAG = "SignInActivity";

    @BindView(R.id.top_bar_container)
    View topBarContainer;

    @BindView(R.id.token_input)
    EditText tokenInput;

    @BindView(R.id.tv_ussd)
    TextView tvUssd;

    @BindView(R.id.tv_price)
    CustomTextView tvPrice;

    @BindView(R.id.tv_info_1)
    CustomTextView tvInfo1;

    @BindView(R.id.tv_info_2)
    CustomTextView tvInfo2;

    /**
     * Set by mServiceConn once the billing service connects and reset to null on disconnect. Both
     * billing tasks call it from a background thread, so the binding must have completed before
     * they run.
     */
    private IInAppBillingService mService;

    private PromoDetail promoDetail;

    /**
     * Tags the Play purchase flow so its result is told apart from the other sign-in results in
     * onActivityResult.
     */
    private final int REQ_CODE_BUY = 1891;
    private String access;
    private String vid = "";
    private String movieName;
    private Promo promo;

    /**
     * Each argument goes into an extra keyed by the class's simple name plus a suffix, and
     * onCreate reads it back with the same key. With FLAG_ACTIVITY_SINGLE_TOP, an instance already
     * on top of the task receives the intent instead of a new one being created, and its fields
     * keep the values read in its own onCreate.
     */
    public static void start(Context context, String access, String vid, String movieName, Promo promo, String wordingPayment, PromoDetail promoData) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".access", access);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".vid", vid);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".movieName", movieName);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".promo", promo);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".wordingPayment", wordingPayment);
        intent.putExtra(SignInActivity.class.getSimpleName() + ".promoData", promoData);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        access = getIntent().getStringExtra(SignInActivity.class.getSimpleName() + ".access");
        vid = getIntent().getStringExtra(SignInActivity.class.getSimpleName() + ".vid");
        movieName = getIntent().getStringExtra(SignInActivity.class.getSimpleName() + ".movieName");
        promo = getIntent().getParcelableExtra(SignInActivity.class.getSimpleName() + ".promo");
        // The wording is only needed to fill the texts, so it stays local. When it is null, the
        // layout's own texts are left in place.
        String wordingPayment = getIntent().getStringExtra(SignInActivity.class.getSimpleName() + ".wordingPayment");
        promoDetail = getIntent().getParcelableExtra(SignInActivity.class.getSimpleName() + ".promoData");
        if (wordingPayment != null) wording(wordingPayment);
        initTopBar();
        // Binding is asynchronous, so mService is still null when onCreate returns.
        bindInAppService();
    }

    // Splits the payment wording into the info text, the USSD code, the second info line and the price.
    private void wording(String promoWording) {
        // Example: "Pay now *500# Next stepi. Rp 5.000" splits into "Pay now " and "00# Next
        // stepi. Rp 5.000". The second part then splits into "00", "Next step" and " Rp 5.000".
        // That gives the code "*500#", info2 "Next stepi" and a bold price "Rp 5.000" followed by
        // the renewal text.
        String[] wordingParts = promoWording.split("\\*+5");
        String textInfo1 = wordingParts[0];
        // When the wording has no "*5", temp is empty and every field below keeps its
        // string-resource default. Split parts after index 1 are ignored.
        String[] temp = wordingParts.length > 1 ? wordingParts[1].split("# |i\\.") : new String[0];
        String secretCode = getString(R.string._500_60);
        String info2 = getString(R.string.masukkan_token_di_sini);
        if(temp.length > 0){
            // The split consumed the leading "*5" and the trailing "#", so both are put back to
            // rebuild a dialable code.
            secretCode = "*5"+temp[0]+"#";
        }
        if(temp.length > 1){
            // The "i." separator is consumed by the split; only the "i" is restored, and the
            // period is dropped.
            info2 = temp[1]+"i";
        }

        String price = "";
        if(temp.length > 2){
            // The price is built as HTML so Html.fromHtml shows it in bold with a line break
            // before the renewal text. Without a third part the price view is set to empty text.
            price = "<b>"+temp[2].trim()+"</b><br>" + getString(R.string.teks_perpanjang);
        }


        this.tvInfo1.setText(textInfo1.trim());
        this.tvUssd.setText(secretCode.trim());
        this.tvInfo2.setText(info2.trim());
        this.tvPrice.setText(Html.fromHtml(price));

    }

    private void initTopBar() {
        topBarLogo.setVisibility(View.INVISIBLE);
        topBarContainer.setBackgroundResource(android.R.color.transparent);
        topBarSpace.setVisibility(View.VISIBLE);
    }

    private void bindInAppService() {
        // Play's billing service is bound by action and explicit package, and the connection is
        // delivered to mServiceConn.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @OnClick(R.id.tv_ussd)
    void onUssdClick() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        phonePermission(granted -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Uri.encode percent-encodes '*' and '#'. Otherwise '#' would start the URI fragment
            // and cut the code short.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(tvUssd.getText().toString().trim())));
            startActivity(callIntent);
            Log.e("Cek", tvUssd.getText().toString().trim());

        });

    }

    @OnClick(R.id.code_submit_btn)
    void onSubmitButtonClick() {
        String input = tokenInput.getText().toString();
        // An empty field sends nothing and shows no message. The text is not trimmed, so spaces
        // are sent as part of the passkey.
        if (!input.isEmpty()) submitCode(input);


    }

    private void submitCode(String passkey) {
        // The loading dialog opened here is closed from onFailure or onComplete of the callback
        // below.
        showLoadingDialog();
        Requester.getInstance(this).sendPasskey(passkey, new CallBackWrapper<PasskeyResponse>() {
            @Override
            public void onResponse(IResponse<PasskeyResponse> response) {
                PasskeyResponse passkeyResponse = response.data;
                SIMCardUtil instance = SIMCardUtil.getInstance(getApplicationContext());
                // The phone number and telco code from the server are stored in SIMCardUtil, the
                // shared telco info and preferences before the screen closes, so later screens can
                // read them.
                instance.setMSISDN(passkeyResponse.data.msisdn);
                instance.setTelcoCode(passkeyResponse.data.telcoCode);
                getTelcoInfo().code = passkeyResponse.data.telcoCode;

                PreferenceManager.getInstance(SignInActivity.this).setString("telco_code", passkeyResponse.data.telcoCode);
                PreferenceManager.getInstance(SignInActivity.this).saveJson(getTelcoInfo(), TelcoItem.class);
                finishWithResultOk();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the screen stays open, so the user can correct the token and submit
                // again.
                TokenInvalidDialog.newInstance().show(getSupportFragmentManager(), "tokeninvaliddialog");
                dismissDialogIfPossible();
            }

            @Override
            public void onComplete() {
                dismissDialogIfPossible();
            }
        });
    }

    /**
     * Shared by the token, purchase and other sign-in paths. It sets "is_member_login" to 2,
     * clears "fintech_account", posts a WatchEvent and closes the screen without setting an
     * activity result.
     */
    private void finishWithResultOk() {
        PreferenceManager.getInstance(SignInActivity.this).setInt("is_member_login", 2);
        PreferenceManager.getInstance(SignInActivity.this).clear("fintech_account");
        Bus.post(new WatchEvent(false, true));
        finish();
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Asks the billing service (API version 3, type "subs") for the details of "klikfilm_weekly".
     * If that SKU is returned, a dialog offers to subscribe, and its positive button hands the SKU
     * to subscribeInApp. A RemoteException yields a null bundle, which shows the "not available"
     * toast.
     */
    private void getGoogleProducts() {
        AsyncTask<Void, Void, Bundle> asyncTask = new AsyncTask<Void, Void, Bundle>() {
            @Override
            protected void onPreExecute() {
                showLoadingDialog();
            }

            @Override
            protected Bundle doInBackground(Void... voids) {
                try {
                    Log.d(SignInActivity.class.getSimpleName(), "InApp doInbackGround");
                    ArrayList<String> skuList = new ArrayList<String>();
                    skuList.add("klikfilm_weekly");
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                    return mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bundle bundle) {
                dismissDialogIfPossible();
                Log.d(SignInActivity.class.getSimpleName(), "InApp onPostExecute");
                if (bundle != null) {
                    Log.d(SignInActivity.class.getSimpleName(), "InApp bundle not null");

                    // A RESPONSE_CODE of 0 means success in this billing API. Any other value
                    // shows "request failed".
                    int response = bundle.getInt("RESPONSE_CODE");
                    if (response == 0) {

                        ArrayList<String> responseList = bundle.getStringArrayList("DETAILS_LIST");
                        try {
                            boolean isAvailableProduct = false;
                            // Each entry is a JSON string. The loop stops at the first entry whose
                            // productId matches, so at most one dialog is shown. A malformed entry
                            // ends the loop through JSONException, with no toast.
                            for (String item : responseList) {
                                JSONObject object = new JSONObject(item);
                                final String sku = object.getString("productId");
                                String price = object.getString("price");
                                String title = object.getString("title");
                                String description = object.getString("description");

                                if (sku.equals("klikfilm_weekly")) {
                                    isAvailableProduct = true;

                                    AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this)
                                            .setTitle(title)
                                            .setMessage(description)
                                            .setPositiveButton(R.string.subscribe, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    subscribeInApp(sku);
                                                }
                                            })
                                            .setNegativeButton(R.string.no, null);
                                    // Showing a dialog for an activity that is finishing would
                                    // fail, because its window is going away.
                                    if (!isFinishing()) {
                                        builder.show();
                                    }
                                    break;
                                }
                            }
                            if (isAvailableProduct == false) {
                                Toast.makeText(SignInActivity.this, "product is not available yet", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(SignInActivity.this, "request failed", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(SignInActivity.this, "product is not available yet", Toast.LENGTH_LONG).show();
                }
            }
        };

        asyncTask.execute();
    }

    /**
     * Gets a purchase intent for the SKU from the billing service off the main thread, then
     * launches it from the main thread. A RemoteException leaves the bundle null, and then nothing
     * is shown.
     */
    private void subscribeInApp(final String sku) {
        AsyncTask<Void, Void, Bundle> asyncTask = new AsyncTask<Void, Void, Bundle>() {
            @Override
            protected void onPreExecute() {
                showLoadingDialog();
            }

            @Override
            protected Bundle doInBackground(Void... voids) {
                Bundle buyIntentBundle = null;
                try {
                    // The last argument is the developer payload that Play attaches to the
                    // purchase.
                    buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                            sku, "subs", "asdf1234qwerty1234");
                } catch (RemoteException e) {

                }
                return buyIntentBundle;
            }

            @Override
            protected void onPostExecute(Bundle buyIntentBundle) {
                dismissDialogIfPossible();
                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    int response = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        try {
                            // Starts Play's purchase screen with no extra intent flags. Its result
                            // returns to onActivityResult under REQ_CODE_BUY.
                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                    REQ_CODE_BUY, new Intent(),
                                    Integer.valueOf(0), Integer.valueOf(0),
                                    Integer.valueOf(0));
                        } catch (IntentSender.SendIntentException e) {

                        }
                    } else {
                        Toast.makeText(SignInActivity.this, "product is not available yet", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        asyncTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_BUY) {
            // The response code and signature are read only for logging. Success is judged by
            // resultCode alone.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d(SignInActivity.class.getSimpleName(), "InApp result, responseCode ->" + responseCode);
            Log.d(SignInActivity.class.getSimpleName(), "InApp result, purchaseData ->" + purchaseData);
            Log.d(SignInActivity.class.getSimpleName(), "InApp result, dataSignature ->" + dataSignature);


            if (resultCode == RESULT_OK) {
                try {
                    // The purchase data must parse as JSON with a productId before the screen
                    // closes. If parsing fails, the screen stays open with a failure toast.
                    JSONObject jsonObject = new JSONObject(purchaseData);
                    String sku = jsonObject.getString("productId");
                    Toast.makeText(this, R.string.success_inapp_registration, Toast.LENGTH_LONG).show();
                    finishWithResultOk();

                } catch (JSONException e) {
                    Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }else{
                // Any non-OK purchase result, such as a cancelled purchase, shows the same failure
                // toast and leaves the screen open.
                Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == OTHER_SIGN_IN_REQUEST_CODE && resultCode == RESULT_OK) {
            finishWithResultOk();
        } else if (requestCode == OTHER_SIGN_IN_THREE && resultCode == RESULT_OK) {
            finishWithResultOk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService runs only while mService is set, that is, after onServiceConnected and
        // before any disconnect.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first. The payment screen is then reopened with the stored
        // context, but without the wording extra.
        super.onBackPressed();
        PaymentActivity.start(this, access, vid, movieName, promo, promoDetail);
    }
}
