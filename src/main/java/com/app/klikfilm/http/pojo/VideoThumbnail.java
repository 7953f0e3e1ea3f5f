/*
 * Thumbnail strings by size. The keys start with digits, so each field needs a SerializedName, and
 * an empty instance has all five null.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

public class VideoThumbnail {

    @SerializedName("120x90")
    public String size_120x90;
    @SerializedName("150x214")
    public String size_150x214;
    @SerializedName("380x543")
    public String size_380x543;
    @SerializedName("480x360")
    public String size_480x360;
    @SerializedName("320x180")
    public String size_320x180;
}
