package com.app.klikfilm.models.member;

import com.google.gson.annotations.SerializedName;

/**
 * A member found or created by an external sign-in (user.login-ext, user.account-update).
 */
public class LoginActive {

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

}
