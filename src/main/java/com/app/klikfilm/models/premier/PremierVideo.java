/*
 * Video details for a premier, filled from JSON by Gson and parcelled inside PremierContent. It
 * holds two ints, the eme and playId strings, one FileItem and a Subtitle list, each with a getter
 * and setter. writeToParcel and the Parcel constructor must list the six fields in the same order,
 * or later reads pick up the wrong bytes.
 */
package com.app.klikfilm.models.premier;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.klikfilm.models.videodetail.FileItem;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremierVideo implements Parcelable {

    /**
     * The int fields id and start stay 0 when their JSON keys are absent.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("start")
    private int start;
    @SerializedName("eme")
    private String eme;
    /**
     * The files key maps to a single FileItem, not a list.
     */
    @SerializedName("files")
    private FileItem files;
    @SerializedName("playId")
    private String playId;
    @SerializedName("subtitles")
    private List<Subtitle> subtitles;

    /**
     * Mirrors writeToParcel: id, start, eme, files, playId, subtitles. createTypedArrayList
     * rebuilds the list with Subtitle.CREATOR and returns null when null was written.
     */
    protected PremierVideo(Parcel in) {
        id = in.readInt();
        start = in.readInt();
        eme = in.readString();
        files = in.readParcelable(FileItem.class.getClassLoader());
        playId = in.readString();
        subtitles = in.createTypedArrayList(Subtitle.CREATOR);
    }

    public static final Creator<PremierVideo> CREATOR = new Creator<PremierVideo>() {
        @Override
        public PremierVideo createFromParcel(Parcel in) {
            return new PremierVideo(in);
        }

        @Override
        public PremierVideo[] newArray(int size) {
            return new PremierVideo[size];
        }
    };

    public PremierVideo() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(start);
        parcel.writeString(eme);
        parcel.writeParcelable(files, i);
        parcel.writeString(playId);
        // Writes the list size then each Subtitle; a null list is written as size -1.
        parcel.writeTypedList(subtitles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getEme() {
        return eme;
    }

    public void setEme(String eme) {
        this.eme = eme;
    }

    public FileItem getFiles() {
        return files;
    }

    public void setFiles(FileItem files) {
        this.files = files;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }
}
