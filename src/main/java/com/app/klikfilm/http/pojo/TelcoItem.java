/*
 * Telco entry with its configuration and IMSI prefix data.
 */
package com.app.klikfilm.http.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TelcoItem {
    public String code;
    public String title;
    public int billing;
    public TelcoItemConfiguration configuration;

    @SerializedName("imsiPrefix")
    public String imsiPrefix;
    @SerializedName("mcc")
    public String mcc;
    @SerializedName("mnc")
    public String mnc;

    /**
     * Gson sets fields directly, so this split runs only when called. "51010" gives mcc "510" and
     * mnc "10". An empty or null value is ignored, and a non-empty prefix under three characters
     * makes substring throw.
     */
    public void setImsiPrefix(String imsiPrefix) {
        if (!TextUtils.isEmpty(imsiPrefix)) {
            this.imsiPrefix = imsiPrefix;
            mcc = imsiPrefix.substring(0, 3);
            mnc = imsiPrefix.substring(3);
        }
    }

}
