/*
 * Carries a payment request as a Parcelable, so it can travel inside a Bundle or an Intent. The
 * Parcel constructor reads the five values in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances from that stream. Only from can change after construction, through
 * setFrom.
 */
package com.app.klikfilm.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks for the payment of a title: where it came from, its access type, id and name.
 */
public class PayEvent implements Parcelable {
    private boolean freeEnd;
    private String from;
    private String access;
    private String vid;
    private String movieName;

    public PayEvent(boolean freeEnd, String from, String access, String vid, String movieName) {
        this.freeEnd = freeEnd;
        this.from = from;
        this.access = access;
        this.vid = vid;
        this.movieName = movieName;
    }

    protected PayEvent(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        freeEnd = in.readByte() != 0;
        from = in.readString();
        access = in.readString();
        vid = in.readString();
        // Keep this order (freeEnd, from, access, vid, movieName) the same as in writeToParcel; if
        // either side is reordered, the strings land in the wrong fields.
        movieName = in.readString();
    }

    public static final Creator<PayEvent> CREATOR = new Creator<PayEvent>() {
        @Override
        public PayEvent createFromParcel(Parcel in) {
            return new PayEvent(in);
        }

        @Override
        public PayEvent[] newArray(int size) {
            return new PayEvent[size];
        }
    };

    public boolean isFreeEnd() {
        return freeEnd;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAccess() {
        return access;
    }

    public String getVid() {
        return vid;
    }

    public String getMovieName() {
        return movieName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (freeEnd ? 1 : 0));
        dest.writeString(from);
        dest.writeString(access);
        dest.writeString(vid);
        dest.writeString(movieName);
    }
}
