/*
 * Per-video counters stored as ints, with rating, year, duration and other descriptive values
 * stored as strings.
 */
package com.app.klikfilm.http.pojo;

public class VideoStatistic {
    public int view;
    public int watchLater;
    public int inPlaylist;

    public String rating;
    public String ratio;
    public String year;
    public String duration;
    public int restoration;
    public String sensor;
    public String videoRating;
}
