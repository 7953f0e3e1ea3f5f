/*
 * Gson reads date, desc and pts as strings. pts stays text, so any sum or sort by points must
 * parse it first, and a missing key leaves its field null.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the point history.
 */
public class PointHistory {

    @SerializedName("date")
    private String date;

    @SerializedName("desc")
    private String desc;

    @SerializedName("pts")
    private String pts;

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getPts() {
        return pts;
    }

}
