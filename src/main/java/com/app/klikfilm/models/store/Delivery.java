/*
 * Wraps a single phone number string so it can be passed between Android components as a
 * Parcelable. writeToParcel writes only that string, and both readFromParcel and the Parcel
 * constructor read it back, so any new field must go in the same position in all three.
 */
package com.app.klikfilm.models.store;

import android.os.Parcel;
import android.os.Parcelable;

public class Delivery implements Parcelable {
    private String phoneNumber;

    public Delivery() {
    }

    public Delivery(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
    }

    /**
     * Overwrites the phone number of an existing instance instead of building a new one.
     */
    public void readFromParcel(Parcel source) {
        this.phoneNumber = source.readString();
    }

    protected Delivery(Parcel in) {
        this.phoneNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            return new Delivery(in);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };
}
