/*
 * Holds the seasons of a series, read by Gson from the key "seasons". It parcels them as a typed
 * list, so the whole season list can be passed between Android components in one object.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.klikfilm.models.series.SeriesSeason;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoSeries implements Parcelable {

    @SerializedName("seasons")
    private List<SeriesSeason> seasons;

    public VideoSeries() {
    }

    protected VideoSeries(Parcel in) {
        // Rebuilds each season through SeriesSeason.CREATOR, in the order writeToParcel wrote
        // them. A list written as null is restored as null.
        seasons = in.createTypedArrayList(SeriesSeason.CREATOR);
    }

    public static final Creator<VideoSeries> CREATOR = new Creator<VideoSeries>() {
        @Override
        public VideoSeries createFromParcel(Parcel in) {
            return new VideoSeries(in);
        }

        @Override
        public VideoSeries[] newArray(int size) {
            return new VideoSeries[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(seasons);
    }

    public List<SeriesSeason> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<SeriesSeason> seasons) {
        this.seasons = seasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
