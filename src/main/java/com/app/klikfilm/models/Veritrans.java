/*
 * Gson maps the gateway's token reply onto a numeric status code, its message and a redirect URL.
 * The getters only return these fields, so any check of the status happens in the caller.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Card token of the payment gateway (/v2/token).
 */
public class Veritrans {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("redirect_url")
    private String redirectUrl;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
