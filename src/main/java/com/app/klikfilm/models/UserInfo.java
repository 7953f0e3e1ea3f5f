/*
 * Gson fills a member's email, name and nested point balance from a profile reply. The balance is
 * kept as the String found under available, so a caller parses it before doing any arithmetic.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of a member, with the point balance.
 */
public class UserInfo {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private Points points;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Points getPoints() {
        return points;
    }

    public static class Points {
        @SerializedName("available")
        private String available;

        public String getAvailable() {
            return available;
        }
    }

}
