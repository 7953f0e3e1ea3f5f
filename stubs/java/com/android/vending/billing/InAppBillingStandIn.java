/*
 * Stand-in for the Play store's billing service: it answers unpaid. The store has the
 * subscriptions of its catalogue, the user owns none, and a purchase is always cancelled.
 * The host (the start command, the test runner) binds it for the billing intent, as Play would.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingStandIn extends IInAppBillingService.Stub {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static final Map<String, String> SUBSCRIPTIONS = new LinkedHashMap<>();

    static {
        SUBSCRIPTIONS.put("klikfilm_weekly", "Rp 10.000");
        SUBSCRIPTIONS.put("movie_subscription", "Rp 35.000");
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> wanted = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (wanted != null) {
            for (String sku : wanted) {
                String price = SUBSCRIPTIONS.get(sku);
                if (price != null) {
                    details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\"}");
                }
            }
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", RESULT_OK);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return reply;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", RESULT_OK);
        reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return reply;
    }
}
