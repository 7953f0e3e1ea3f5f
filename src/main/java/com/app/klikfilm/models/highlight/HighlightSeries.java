/*
 * Gson maps one highlight row: a header of HighlightVideo's General type and the series items
 * under content. Both are returned as parsed, and a missing key leaves its field null.
 */
package com.app.klikfilm.models.highlight;

import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.HighlightVideo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A row of series titles (video.highlights-series).
 */
public class HighlightSeries {

    @SerializedName("general")
    private HighlightVideo.General general;

    @SerializedName("content")
    private List<VideoItem> content;

    public HighlightVideo.General getGeneral() {
        return general;
    }

    public List<VideoItem> getContent() {
        return content;
    }

}
