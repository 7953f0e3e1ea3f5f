package com.app.klikfilm.models.tvSchedule;

import com.google.gson.annotations.SerializedName;

/**
 * A programme of a TV channel schedule (tv.schedule).
 */
public class Schedule {

    @SerializedName("title")
    private String title;

    @SerializedName("start")
    private String start;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

}
