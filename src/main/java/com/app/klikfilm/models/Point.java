/*
 * Gson reads both fields as strings from the annotated keys, so available stays text even when it
 * holds a number, and a missing key leaves null.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a payment with points.
 */
public class Point {

    @SerializedName("available")
    private String available;

    @SerializedName("status")
    private String status;

    public String getAvailable() {
        return available;
    }

    public String getStatus() {
        return status;
    }

}
