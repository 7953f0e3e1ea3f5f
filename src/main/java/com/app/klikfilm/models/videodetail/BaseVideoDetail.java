package com.app.klikfilm.models.videodetail;

import com.google.gson.annotations.SerializedName;

/**
 * A named person or genre of a title: {id, title}.
 */
public class BaseVideoDetail {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
