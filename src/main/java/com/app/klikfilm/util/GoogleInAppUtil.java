/*
 * Works out from an in-app billing owned-items Bundle whether a matching subscription is held.
 * Each JSON string in INAPP_PURCHASE_DATA_LIST is parsed by Gson into InAppData. The first entry
 * whose productId matches SKU_ID or SKU_ID_MONTH with purchaseState 0 is returned with isPurchased
 * set.
 */
package com.app.klikfilm.util;

import android.os.Bundle;
import android.util.Log;

import com.app.klikfilm.http.pojo.InAppData;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GoogleInAppUtil {
    public static final String SERVICE_INTENT = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String SERVICE_PACKAGE = "com.android.vending";
    public static final String PURCHASE_TYPE = "subs";
    public static final String SKU_ID = "klikfilm_weekly";
    public static final String SKU_ID_MONTH = "movie_subscription";
    public static final String DEV_PAYLOAD = "asdf1234qwerty1234";

    /**
     * A null bundle or a non-zero RESPONSE_CODE returns a fresh InAppData. If no entry matches,
     * the last parsed entry is returned, and this method does not mark it purchased.
     */
    public static InAppData getPurchasedData(Bundle ownedItems) {
        InAppData data = new InAppData();
        if (ownedItems != null) {
            Log.d(GoogleInAppUtil.class.getSimpleName(), "InApp check member, req code = " + ownedItems.getInt("RESPONSE_CODE"));
            if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                Log.d(GoogleInAppUtil.class.getSimpleName(), "InApp purchaseDataList size ->" + purchaseDataList.size());
                if (purchaseDataList.size() > 0) {
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        String element = purchaseDataList.get(i);
                        data = parseInAppData(element);
                        // The productId match ignores case, and the first entry that qualifies
                        // ends the loop.
                        if ((data.productId.equalsIgnoreCase(GoogleInAppUtil.SKU_ID) || data.productId.equalsIgnoreCase(GoogleInAppUtil.SKU_ID_MONTH))
                                && data.purchaseState == 0) {
                            data.isPurchased = true;
                            return data;
                        }
                    }
                }
            }
        }
        return data;
    }

    public static InAppData parseInAppData(String payload) {
        // A new Gson is built for each call, and malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return new Gson().fromJson(payload, InAppData.class);
    }
}
