/*
 * A promo's code and format, read by Gson or carried in a Parcel as two strings, code first and
 * then format. VideoDetail writes it with writeParcelable and reads it back through its class
 * loader, which finds the CREATOR field below by reflection.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A promo of a title: its code and format.
 */
public class Promo implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("format")
    private String format;

    public Promo() {
    }

    /**
     * Reads code then format, the order writeToParcel uses.
     */
    protected Promo(Parcel in) {
        code = in.readString();
        format = in.readString();
    }

    public static final Creator<Promo> CREATOR = new Creator<Promo>() {
        @Override
        public Promo createFromParcel(Parcel in) {
            return new Promo(in);
        }

        @Override
        public Promo[] newArray(int size) {
            return new Promo[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(format);
    }
}
