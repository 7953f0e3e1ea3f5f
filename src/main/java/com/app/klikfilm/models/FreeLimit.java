package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Free plays left on a day (three a day, reset at the splash screen).
 */
public class FreeLimit {

    @SerializedName("date")
    private String date;

    @SerializedName("limit")
    private int limit;

    public FreeLimit(String date, int limit) {
        this.date = date;
        this.limit = limit;
    }

    public String getDate() {
        return date;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
