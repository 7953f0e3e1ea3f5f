/*
 * Parcelable wrapper for a single transaction string, read by Gson from the JSON key "trx", so it
 * can travel between Android components.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Trx implements Parcelable{

    @SerializedName("trx")
    private String trx;

    public Trx() {
    }

    /**
     * Reads the one string written by writeToParcel. A null value survives the round trip as null.
     */
    protected Trx(Parcel in) {
        trx = in.readString();
    }

    public static final Creator<Trx> CREATOR = new Creator<Trx>() {
        @Override
        public Trx createFromParcel(Parcel in) {
            return new Trx(in);
        }

        @Override
        public Trx[] newArray(int size) {
            return new Trx[size];
        }
    };

    public String getTrx() {
        return trx;
    }

    public void setTrx(String trx) {
        this.trx = trx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(trx);
    }
}
