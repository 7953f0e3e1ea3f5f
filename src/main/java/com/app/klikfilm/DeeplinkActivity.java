/*
 * Handles a payment return link. It reads result, msisdn, method, access and telco from the query
 * string, stores the msisdn when the result mentions success, opens the success or failure screen,
 * and then closes itself.
 */
package com.app.klikfilm;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.app.klikfilm.util.PreferenceManager;

import net.klikfilm.app.R;

public class DeeplinkActivity extends RootActivity {

  private String msisdn;
  private int method = 0;
  private String access;
  private String telco;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri data = getIntent().getData();
    // A missing or non-hierarchical URI returns without finish, leaving the deeplink layout on
    // screen.
    if (null == data || !data.isHierarchical()) return;
    Log.e("MyApp", "Deep link clicked " + getIntent().getDataString());
    String plyerResult = data.getQueryParameter("result");
    // A missing result becomes empty, so the contains check below routes it to the failure screen.
    if (plyerResult == null) plyerResult = "";
    msisdn = data.getQueryParameter("msisdn");
    // method stays 0 when the parameter is absent or empty; a non-numeric value makes parseInt
    // throw NumberFormatException.
    if (!TextUtils.isEmpty(data.getQueryParameter("method"))) {
      method = Integer.parseInt(data.getQueryParameter("method"));
    }
    access = data.getQueryParameter("access");
    telco  = data.getQueryParameter("telco");
    Log.e("MyApp", plyerResult);
    if (plyerResult.contains("success")) {
      PreferenceManager.getInstance(this).setString("fintech_account", msisdn);
      PaymentSuccessActivity.start(this, method, access, telco,"");
    } else {
      PaymentFailedActivity.start(this);
    }
    finish();

  }

  @Override protected int getActivityLayoutResId() {
    return R.layout.activity_deeplink;
  }
}
