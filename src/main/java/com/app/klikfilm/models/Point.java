package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a payment with points.
 */
public class Point {

    @SerializedName("trxId")
    private String trxId;

    @SerializedName("available")
    private String available;

    public String getTrxId() {
        return trxId;
    }

    public String getAvailable() {
        return available;
    }

}
