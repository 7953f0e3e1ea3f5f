/*
 * Holds one series response as Gson maps it: the JSON object "general" becomes a SeriesGeneral and
 * "content" becomes a VideoSeries, each read and replaced through its getter and setter.
 */
package com.app.klikfilm.models.series;

import com.app.klikfilm.models.VideoSeries;
import com.google.gson.annotations.SerializedName;

public class SeriesData {

    @SerializedName("general")
    private SeriesGeneral general;

    @SerializedName("content")
    private VideoSeries content;

    public SeriesGeneral getGeneral() {
        return general;
    }

    public void setGeneral(SeriesGeneral general) {
        this.general = general;
    }

    public VideoSeries getContent() {
        return content;
    }

    public void setContent(VideoSeries content) {
        this.content = content;
    }
}
