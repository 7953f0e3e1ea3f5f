/*
 * Holds the SD and HD variants of one file set, each a TypeFile that Gson fills from the "sd" and
 * "hd" keys. It moves between Android components as a Parcelable, with each TypeFile nesting its
 * own parcel data.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileItem implements Parcelable {
    @SerializedName("sd")
    private TypeFile sd;
    @SerializedName("hd")
    private TypeFile hd;

    /**
     * Reads sd before hd, the same order writeToParcel writes them; swapping the order on either
     * side would give each field the other's data.
     */
    protected FileItem(Parcel in) {
        sd = in.readParcelable(TypeFile.class.getClassLoader());
        hd = in.readParcelable(TypeFile.class.getClassLoader());
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sd, flags);
        dest.writeParcelable(hd, flags);
    }

    public TypeFile getSd() {
        return sd;
    }

    public void setSd(TypeFile sd) {
        this.sd = sd;
    }

    public TypeFile getHd() {
        return hd;
    }

    public void setHd(TypeFile hd) {
        this.hd = hd;
    }
}
