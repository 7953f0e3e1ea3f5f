/*
 * Carries one season's number and its episode list, which Gson fills from the "number" and
 * "episodes" keys, and passes them between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order: the number first, then the typed episode
 * list.
 */
package com.app.klikfilm.models.series;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.klikfilm.models.VideoDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesSeason implements Parcelable {

    @SerializedName("number")
    private int number;

    @SerializedName("episodes")
    private List<VideoDetail> episodes;

    public SeriesSeason(){
    }

    /**
     * Reads in the order writeToParcel wrote. Each episode is rebuilt through VideoDetail.CREATOR,
     * and a null list written by writeTypedList comes back as null.
     */
    protected SeriesSeason(Parcel in) {
        this.number = in.readInt();
        this.episodes = in.createTypedArrayList(VideoDetail.CREATOR);
    }

    public static final Creator<SeriesSeason> CREATOR = new Creator<SeriesSeason>() {
        @Override
        public SeriesSeason createFromParcel(Parcel in) {
            return new SeriesSeason(in);
        }

        @Override
        public SeriesSeason[] newArray(int size) {
            return new SeriesSeason[size];
        }
    };

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<VideoDetail> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<VideoDetail> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeTypedList(episodes);
    }
}
