package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of titles: related titles, search results, popular searches.
 */
public class VideoByCategory {

    @SerializedName("content")
    private List<VideoDetail> content;

    public List<VideoDetail> getContent() {
        return content;
    }

}
