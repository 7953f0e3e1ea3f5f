package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of the account calls (activation, reactivation, forgot and change password).
 */
public class Register {

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("code")
    private String code;

    @SerializedName("timestamp")
    private String timestamp;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }


    /** Issued by the forgot-password activation; its md5 proves the change of password. */
    public String getTimestamp() {
        return timestamp;
    }
}
