/*
 * Gson model of an access-check result: a status string, a telco string and an integer
 * validAccess.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

public class ValidationTVOD {

    /**
     * The JSON key "status" feeds the field named success, and the value stays a string rather
     * than a boolean.
     */
    @SerializedName("status")
    private String success;

    @SerializedName("telco")
    private String telco;

    /**
     * Defaults to 0 when the key is missing from the JSON.
     */
    @SerializedName("validAccess")
    private int validAccess;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTelco() {
        return telco;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public int getValidAccess() {
        return validAccess;
    }

    public void setValidAccess(int validAccess) {
        this.validAccess = validAccess;
    }
}
