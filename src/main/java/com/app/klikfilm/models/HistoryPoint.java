/*
 * Model for one point-history entry, mapped by Gson from the keys "datelog", "msisdn", "tipe" and
 * "poin". It is Parcelable so it can be carried between Android components. All four values stay
 * strings, including the point amount, so a caller that needs a date or a number must parse it.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryPoint implements Parcelable {

    @SerializedName("datelog")
    private String datelog;

    @SerializedName("msisdn")
    private String msisdn;

    /**
     * The JSON key "tipe" maps to the field named type, so renaming the field does not change the
     * wire name.
     */
    @SerializedName("tipe")
    private String type;

    @SerializedName("poin")
    private String point;

    public HistoryPoint() {
    }

    /**
     * Reads the four strings in the order datelog, msisdn, type, point. This order must match
     * writeToParcel exactly.
     */
    protected HistoryPoint(Parcel in) {
        datelog = in.readString();
        msisdn = in.readString();
        type = in.readString();
        point = in.readString();
    }

    public static final Creator<HistoryPoint> CREATOR = new Creator<HistoryPoint>() {
        @Override
        public HistoryPoint createFromParcel(Parcel in) {
            return new HistoryPoint(in);
        }

        @Override
        public HistoryPoint[] newArray(int size) {
            return new HistoryPoint[size];
        }
    };

    public String getDatelog() {
        return datelog;
    }

    public void setDatelog(String datelog) {
        this.datelog = datelog;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the parcel constructor reads. A new field needs a matching read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(datelog);
        parcel.writeString(msisdn);
        parcel.writeString(type);
        parcel.writeString(point);
    }
}
