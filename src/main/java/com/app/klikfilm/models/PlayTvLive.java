/*
 * Gson fills playId and file from the annotated keys. With only getters, the values stay as
 * parsed, and a missing key leaves its field null.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Stream of a TV channel (tv.play).
 */
public class PlayTvLive {

    @SerializedName("playId")
    private String playId;

    @SerializedName("file")
    private String file;

    public String getPlayId() {
        return playId;
    }

    public String getFile() {
        return file;
    }

}
