/*
 * A subtitle track's file, title, code and default flag, read by Gson or carried in a Parcel.
 * VideoDetail stores a list of them with writeTypedList and reads them back through CREATOR, and
 * the Parcel order is three strings followed by one int.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A subtitle track of a title.
 */
public class Subtitle implements Parcelable {

    @SerializedName("file")
    private String file;

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private String code;

    /**
     * The JSON key default is a Java keyword, so the field takes another name and SerializedName
     * maps the key onto it.
     */
    @SerializedName("default")
    private int defaults;

    public Subtitle() {
    }

    /**
     * Reads file, title and code, then the int, matching writeToParcel.
     */
    protected Subtitle(Parcel in) {
        file = in.readString();
        title = in.readString();
        code = in.readString();
        defaults = in.readInt();
    }

    public static final Creator<Subtitle> CREATOR = new Creator<Subtitle>() {
        @Override
        public Subtitle createFromParcel(Parcel in) {
            return new Subtitle(in);
        }

        @Override
        public Subtitle[] newArray(int size) {
            return new Subtitle[size];
        }
    };

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public int getDefaults() {
        return defaults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeInt(defaults);
    }
}
