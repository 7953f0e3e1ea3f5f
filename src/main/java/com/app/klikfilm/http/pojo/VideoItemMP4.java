/*
 * MP4 variants at three resolutions; the JSON keys start with digits, so the fields carry
 * underscores.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

public class VideoItemMP4 {
    @SerializedName("320x240")
    public VideoItemSize _320x240;
    @SerializedName("640x360")
    public VideoItemSize _640x360;
    @SerializedName("858x480")
    public VideoItemSize _858x480;

}
