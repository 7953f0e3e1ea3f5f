package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Points awarded for watching or chatting, with the new balance; the history call adds the
 * entries.
 */
public class PointTrans {

    @SerializedName("point")
    private int point;

    @SerializedName("available")
    private String available;

    @SerializedName("desc")
    private String desc;

    @SerializedName("history")
    private List<PointHistory> history;

    public int getPoint() {
        return point;
    }

    public String getAvailable() {
        return available;
    }

    public String getDesc() {
        return desc;
    }


    public List<PointHistory> getHistory() {
        return history;
    }
}
