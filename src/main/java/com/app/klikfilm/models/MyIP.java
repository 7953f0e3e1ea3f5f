package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Network identity of the device (country, ip) from the ip lookup.
 */
public class MyIP {

    @SerializedName("query")
    private String ip;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

}
