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

    @SerializedName("status")
    private String status;

    public String getTrxId() {
        return trxId;
    }

    public String getAvailable() {
        return available;
    }

    public String getStatus() {
        return status;
    }

}
