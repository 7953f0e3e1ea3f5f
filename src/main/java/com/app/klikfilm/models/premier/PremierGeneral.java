/*
 * A premiere's title, synopsis and status, filled by Gson through the empty constructor or rebuilt
 * from a Parcel through CREATOR. The Parcel path writes and reads three strings in the order
 * title, sinopsis, status, and both sides must keep that order, since a Parcel stores no field
 * names.
 */
package com.app.klikfilm.models.premier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Title, synopsis and status of a premiere.
 */
public class PremierGeneral implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("sinopsis")
    private String sinopsis;

    @SerializedName("status")
    private String status;

    public PremierGeneral() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    protected PremierGeneral(Parcel in) {
        title = in.readString();
        sinopsis = in.readString();
        status = in.readString();
    }

    public static final Creator<PremierGeneral> CREATOR = new Creator<PremierGeneral>() {
        @Override
        public PremierGeneral createFromParcel(Parcel in) {
            return new PremierGeneral(in);
        }

        @Override
        public PremierGeneral[] newArray(int size) {
            return new PremierGeneral[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(sinopsis);
        dest.writeString(status);
    }
}
