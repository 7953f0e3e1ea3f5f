/*
 * Gson model of a personalized row: a category string and its content list of VideoItem, both
 * public fields.
 */
package com.app.klikfilm.models.highlight;

import com.app.klikfilm.http.pojo.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Personalize {
    @SerializedName("category")
    public String category;
    @SerializedName("content")
    public List<VideoItem> content;
}
