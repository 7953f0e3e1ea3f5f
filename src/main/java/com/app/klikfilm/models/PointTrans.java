package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Points awarded for watching or chatting, with the new balance.
 */
public class PointTrans {

    @SerializedName("point")
    private int point;

    @SerializedName("available")
    private String available;

    @SerializedName("desc")
    private String desc;

    public int getPoint() {
        return point;
    }

    public String getAvailable() {
        return available;
    }

    public String getDesc() {
        return desc;
    }

}
