/*
 * Holds the access token string that Gson reads from the token field of a reply.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Access token issued by /v32/user.access-token.
 */
public class Token {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

}
