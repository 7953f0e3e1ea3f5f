/*
 * Holds five thumbnail strings, one for each image size, decoded by Gson and carried between
 * components as a Parcelable. The JSON keys are bare dimensions such as "120x90", which cannot be
 * Java identifiers, so each field is bound to its key by annotation instead.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Thumbnail implements Parcelable {
    /**
     * A key missing from the JSON leaves its field null, and writeString and readString carry that
     * null through the parcel unchanged.
     */
    @SerializedName("120x90")
    String size_120x90;
    @SerializedName("320x180")
    String size_320x180;
    @SerializedName("480x360")
    String size_480x360;
    @SerializedName("380x543")
    String size_380x543;
    @SerializedName("150x214")
    String size_150x214;

    /**
     * Reads the five strings in the fixed order 120x90, 320x180, 480x360, 380x543, 150x214 to
     * match writeToParcel; a new size must go at the same position in both methods.
     */
    protected Thumbnail(Parcel in) {
        size_120x90 = in.readString();
        size_320x180 = in.readString();
        size_480x360 = in.readString();
        size_380x543 = in.readString();
        size_150x214 = in.readString();
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel in) {
            return new Thumbnail(in);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is the contract the Parcel constructor above depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size_120x90);
        dest.writeString(size_320x180);
        dest.writeString(size_480x360);
        dest.writeString(size_380x543);
        dest.writeString(size_150x214);
    }

    public String getSize_120x90() {
        return size_120x90;
    }

    public void setSize_120x90(String size_120x90) {
        this.size_120x90 = size_120x90;
    }

    public String getSize_320x180() {
        return size_320x180;
    }

    public void setSize_320x180(String size_320x180) {
        this.size_320x180 = size_320x180;
    }

    public String getSize_480x360() {
        return size_480x360;
    }

    public void setSize_480x360(String size_480x360) {
        this.size_480x360 = size_480x360;
    }

    public String getSize_380x543() {
        return size_380x543;
    }

    public void setSize_380x543(String size_380x543) {
        this.size_380x543 = size_380x543;
    }

    public String getSize_150x214() {
        return size_150x214;
    }

    public void setSize_150x214(String size_150x214) {
        this.size_150x214 = size_150x214;
    }
}
