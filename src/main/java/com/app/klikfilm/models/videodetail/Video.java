/*
 * Sits at the top of the video chain: it holds a start value, two strings from the "eme" and "vtt"
 * keys, and an Items tree that leads down to FileItem and TypeFile. Parcelling writes the int,
 * then the two strings, then the nested Items, and the constructor reads them back in that order.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {
    /**
     * Stays 0 when the JSON has no "start" key.
     */
    @SerializedName("start")
    int start;
    @SerializedName("eme")
    String eme;
    @SerializedName("vtt")
    String vtt;
    @SerializedName("files")
    Items files;

    protected Video(Parcel in) {
        start = in.readInt();
        eme = in.readString();
        vtt = in.readString();
        // Uses the Items class loader so the nested Creator can be found; a files field that was
        // null when written comes back as null.
        files = in.readParcelable(Items.class.getClassLoader());
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeString(eme);
        dest.writeString(vtt);
        dest.writeParcelable(files, flags);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getEme() {
        return eme;
    }

    public void setEme(String eme) {
        this.eme = eme;
    }

    public String getVtt() {
        return vtt;
    }

    public void setVtt(String vtt) {
        this.vtt = vtt;
    }

    public Items getFiles() {
        return files;
    }

    public void setFiles(Items files) {
        this.files = files;
    }
}
