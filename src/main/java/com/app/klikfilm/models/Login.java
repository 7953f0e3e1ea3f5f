/*
 * Gson fills the four account fields from the annotated keys. The class has only getters, so an
 * instance keeps the values it was parsed with, and any key missing from the response leaves its
 * field null.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in member account (user.login, user.registration).
 */
public class Login {

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("msisdn")
    private String msisdn;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getMsisdn() {
        return msisdn;
    }

}
