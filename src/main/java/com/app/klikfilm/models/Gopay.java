/*
 * Payment model that holds a transaction code and a redirect URL. Gson fills them from "trxCode"
 * and "redirect_url", and the class is Parcelable so it can be passed between Android components.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Gopay implements Parcelable {

    @SerializedName("trxCode")
    private String trxCode;

    @SerializedName("redirect_url")
    private String redirectUrl;

    public Gopay() {
    }

    /**
     * Reads trxCode first and then redirectUrl, the same order writeToParcel writes them. Swapping
     * either side would mix up the two strings.
     */
    protected Gopay(Parcel in) {
        trxCode = in.readString();
        redirectUrl = in.readString();
    }

    public static final Creator<Gopay> CREATOR = new Creator<Gopay>() {
        @Override
        public Gopay createFromParcel(Parcel in) {
            return new Gopay(in);
        }

        @Override
        public Gopay[] newArray(int size) {
            return new Gopay[size];
        }
    };

    public String getTrxCode() {
        return trxCode;
    }

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(trxCode);
        parcel.writeString(redirectUrl);
    }
}
