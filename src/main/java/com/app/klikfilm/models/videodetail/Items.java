/*
 * Groups the online and offline FileItem sets decoded from the "online" and "offline" keys, and
 * parcels them as two nested Parcelables.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Items implements Parcelable {
    @SerializedName("online")
    FileItem online;
    @SerializedName("offline")
    FileItem offline;

    /**
     * Must read online then offline to mirror writeToParcel; writeParcelable writes a null field
     * as a null marker, and it comes back as null here.
     */
    protected Items(Parcel in) {
        online = in.readParcelable(FileItem.class.getClassLoader());
        offline = in.readParcelable(FileItem.class.getClassLoader());
    }

    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags down, so each nested FileItem and TypeFile is written under the same parcel
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(online, flags);
        dest.writeParcelable(offline, flags);
    }

    public FileItem getOnline() {
        return online;
    }

    public void setOnline(FileItem online) {
        this.online = online;
    }

    public FileItem getOffline() {
        return offline;
    }

    public void setOffline(FileItem offline) {
        this.offline = offline;
    }
}
