package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope with the list of banner videos under "data".
 */
public class BannersResponse extends AbResponse {

    @SerializedName("data")
    public List<VideoItem> banner;
}
