/*
 * Holds two integer permits, one for offline and one for online, which Gson decodes from JSON and
 * which pass between components as a Parcelable.
 */
package com.app.klikfilm.models.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StreamingPermit implements Parcelable {
    @SerializedName("offline")
    private int offline;
    @SerializedName("online")
    private int online;

    /**
     * This empty constructor lets callers build a permit by hand; both values start at 0 until
     * they are set.
     */
    public StreamingPermit() {

    }

    /**
     * Reads offline first and then online, exactly as writeToParcel writes them; the two ints
     * carry no tag, so only their order tells them apart.
     */
    protected StreamingPermit(Parcel in) {
        offline = in.readInt();
        online = in.readInt();
    }

    public static final Creator<StreamingPermit> CREATOR = new Creator<StreamingPermit>() {
        @Override
        public StreamingPermit createFromParcel(Parcel in) {
            return new StreamingPermit(in);
        }

        @Override
        public StreamingPermit[] newArray(int size) {
            return new StreamingPermit[size];
        }
    };

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offline);
        dest.writeInt(online);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
