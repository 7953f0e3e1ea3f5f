/*
 * Stream variants at two resolutions, keyed by their dimension strings.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

public class VideoItemM3U8 {

    @SerializedName("858x480")
    public VideoItemSize _858x480;
    @SerializedName("960x540")
    public VideoItemSize _960x540;
}
