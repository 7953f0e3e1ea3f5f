package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag row: its tag and title.
 */
public class TagModel {

    @SerializedName("title")
    public String title;

    @SerializedName("tag")
    public String tag;

    public String getTitle() {
        return title;
    }
}
