/*
 * Gson maps the general block of a series reply: a nested Series with title and sinopsis, the
 * genre, director and producer lists, and a Publisher that holds only a title. None of these types
 * is Parcelable, so they cannot go in a Bundle as Parcelables, and any key absent from the JSON
 * leaves its field null.
 */
package com.app.klikfilm.models.series;

import com.app.klikfilm.models.videodetail.Director;
import com.app.klikfilm.models.videodetail.Genre;
import com.app.klikfilm.models.videodetail.Producer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The general part of a series: the series, its people and its publisher.
 */
public class SeriesGeneral {

    @SerializedName("series")
    private Series series;

    @SerializedName("genres")
    private List<Genre> genres;

    @SerializedName("directors")
    private List<Director> directors;

    @SerializedName("producers")
    private List<Producer> producers;

    @SerializedName("publisher")
    private Publisher publisher;

    public Series getSeries() {
        return series;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<Director> getDirectors() {
        return directors;
    }

    public List<Producer> getProducers() {
        return producers;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public static class Series {
        @SerializedName("title")
        private String title;

        @SerializedName("sinopsis")
        private String sinopsis;

        public String getTitle() {
            return title;
        }

        public String getSinopsis() {
            return sinopsis;
        }
    }

    /**
     * Separate from VideoDetail.Publisher: this one has no icon and no Parcelable code.
     */
    public static class Publisher {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }

}
