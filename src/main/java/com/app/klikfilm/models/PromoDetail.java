/*
 * Implements Parcelable so a promo can pass between screens in a Bundle. The no-argument
 * constructor lets Gson create an instance and fill code, price and desc from the annotated keys,
 * while writeToParcel and the Parcel constructor carry the same three strings. price is kept as
 * the string received, so it must be parsed before any arithmetic.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Details of a promo code: its price and wording.
 */
public class PromoDetail implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("price")
    private String price;

    @SerializedName("desc")
    private String desc;

    public PromoDetail() {
    }

    protected PromoDetail(Parcel in) {
        code = in.readString();
        price = in.readString();
        // Read in the same order writeToParcel writes (code, price, desc); a mismatch would put
        // price text into code or desc.
        desc = in.readString();
    }

    public static final Creator<PromoDetail> CREATOR = new Creator<PromoDetail>() {
        @Override
        public PromoDetail createFromParcel(Parcel in) {
            return new PromoDetail(in);
        }

        @Override
        public PromoDetail[] newArray(int size) {
            return new PromoDetail[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(price);
        dest.writeString(desc);
    }
}
