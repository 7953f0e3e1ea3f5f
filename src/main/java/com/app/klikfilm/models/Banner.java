/*
 * Gson-mapped holder for the list of video items under the JSON key "banner", with plain
 * accessors.
 */
package com.app.klikfilm.models;

import com.app.klikfilm.http.pojo.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

    @SerializedName("banner")
    List<VideoItem> banner;

    public List<VideoItem> getBanner() {
        return banner;
    }

    public void setBanner(List<VideoItem> banner) {
        this.banner = banner;
    }
}
