/*
 * A plain Gson model for a video's statistics, filled directly from JSON keys with no parsing or
 * checks. Rating, year, duration, videoRating, ratio and sensor stay as raw strings, so any
 * numeric use must convert them first. Unlike the other models in this package, it does not
 * implement Parcelable, so it cannot be written to a Parcel the way they are.
 */
package com.app.klikfilm.models.videodetail;

import com.google.gson.annotations.SerializedName;

public class Statistic {
    @SerializedName("rating")
    String rating;
    @SerializedName("year")
    String year;
    @SerializedName("duration")
    String duration;
    /**
     * The integer fields stay at 0 when their key is missing from the JSON, because Gson leaves
     * unset fields at their defaults, so 0 cannot be told apart from absent.
     */
    @SerializedName("inPlaylist")
    int inPlaylist;
    @SerializedName("restoration")
    int restoration;
    @SerializedName("videoRating")
    String videoRating;
    @SerializedName("confirmation")
    int confirmation;
    @SerializedName("ratio")
    String ratio;
    @SerializedName("sensor")
    String sensor;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getInPlaylist() {
        return inPlaylist;
    }

    public void setInPlaylist(int inPlaylist) {
        this.inPlaylist = inPlaylist;
    }

    public int getRestoration() {
        return restoration;
    }

    public void setRestoration(int restoration) {
        this.restoration = restoration;
    }

    public String getVideoRating() {
        return videoRating;
    }

    public void setVideoRating(String videoRating) {
        this.videoRating = videoRating;
    }

    public int getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(int confirmation) {
        this.confirmation = confirmation;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }
}
