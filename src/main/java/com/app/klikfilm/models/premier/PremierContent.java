/*
 * Premier content model filled from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel flattens active, conference, the PremierVideo and the Thumbnail in
 * that order, and CREATOR hands a Parcel to the protected constructor, which reads them back in
 * the same order.
 */
package com.app.klikfilm.models.premier;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.klikfilm.models.videodetail.Thumbnail;
import com.google.gson.annotations.SerializedName;

public class PremierContent implements Parcelable {

    @SerializedName("active")
    private String active;

    @SerializedName("conference")
    private String conference;

    @SerializedName("video")
    private PremierVideo premierVideo;

    @SerializedName("thumbnail")
    private Thumbnail thumbnail;

    /**
     * Reads must match writeToParcel's order exactly; swapping either side misaligns every later
     * field. A null written by writeParcelable is read back as null.
     */
    protected PremierContent(Parcel in) {
        active = in.readString();
        conference = in.readString();
        premierVideo = in.readParcelable(PremierVideo.class.getClassLoader());
        thumbnail = in.readParcelable(Thumbnail.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<PremierContent> CREATOR = new Creator<PremierContent>() {
        @Override
        public PremierContent createFromParcel(Parcel in) {
            return new PremierContent(in);
        }

        @Override
        public PremierContent[] newArray(int size) {
            return new PremierContent[size];
        }
    };

    /**
     * No-arg constructor for Gson; all fields start null.
     */
    public PremierContent() {
    }


    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public PremierVideo getPremierVideo() {
        return premierVideo;
    }

    public void setPremierVideo(PremierVideo premierVideo) {
        this.premierVideo = premierVideo;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(active);
        parcel.writeString(conference);
        parcel.writeParcelable(premierVideo, i);
        parcel.writeParcelable(thumbnail, i);
    }
}
