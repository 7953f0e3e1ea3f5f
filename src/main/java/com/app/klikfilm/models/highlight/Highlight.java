/*
 * Gson model of the highlight response: banner becomes a list of http.pojo VideoItem and highlight
 * a list of HighlightCategory rows; an absent key leaves its list null, not empty.
 */
package com.app.klikfilm.models.highlight;

import com.app.klikfilm.http.pojo.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Highlight {
    @SerializedName("banner")
    private List<VideoItem> banner;
    @SerializedName("highlight")
    private List<HighlightCategory> highlight;

    public List<VideoItem> getBanner() {
        return banner;
    }

    public void setBanner(List<VideoItem> banner) {
        this.banner = banner;
    }

    public List<HighlightCategory> getHighlight() {
        return highlight;
    }

    public void setHighlight(List<HighlightCategory> highlight) {
        this.highlight = highlight;
    }
}
