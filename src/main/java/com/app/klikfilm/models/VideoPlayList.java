/*
 * Gson reads the user's saved titles from the content array into a list of VideoItem, returned as
 * is.
 */
package com.app.klikfilm.models;

import com.app.klikfilm.http.pojo.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's My List.
 */
public class VideoPlayList {

    @SerializedName("content")
    private List<VideoItem> content;

    public List<VideoItem> getContent() {
        return content;
    }

}
