/*
 * Gson creates an instance with the no-argument constructor and fills code and image. As a
 * Parcelable it can be passed in a Bundle: writeToParcel writes the two strings, and the Parcel
 * constructor reads them back in the same order.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker: its code and image.
 */
public class StickerCode implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("image")
    private String image;

    public StickerCode() {
    }

    protected StickerCode(Parcel in) {
        code = in.readString();
        // code is read before image, matching writeToParcel; reversing either side would swap the
        // two values.
        image = in.readString();
    }

    public static final Creator<StickerCode> CREATOR = new Creator<StickerCode>() {
        @Override
        public StickerCode createFromParcel(Parcel in) {
            return new StickerCode(in);
        }

        @Override
        public StickerCode[] newArray(int size) {
            return new StickerCode[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(image);
    }
}
