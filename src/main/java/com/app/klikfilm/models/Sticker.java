/*
 * A sticker set with an integer id and its list of sticker codes, read by Gson from "id" and
 * "content". Parcelling writes the id and then the code list as a typed list, and the parcel
 * constructor reads them back in that order.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sticker implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("content")
    private List<StickerCode> stickerCodes;

    public Sticker() {
    }

    protected Sticker(Parcel in) {
        id = in.readInt();
        // Rebuilds the list through StickerCode.CREATOR, so StickerCode must itself be Parcelable.
        // A null list written by writeTypedList comes back as null.
        stickerCodes = in.createTypedArrayList(StickerCode.CREATOR);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<StickerCode> getStickerCodes() {
        return stickerCodes;
    }

    public void setStickerCodes(List<StickerCode> stickerCodes) {
        this.stickerCodes = stickerCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeTypedList(stickerCodes);
    }
}
