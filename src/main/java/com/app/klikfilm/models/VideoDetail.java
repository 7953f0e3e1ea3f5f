/*
 * A title as Gson reads it from JSON and as Android passes it between components in a Parcel. Gson
 * fills each annotated field by its serialized name after the no-argument constructor runs. The
 * Parcel path writes fields in writeToParcel and reads them back in the protected constructor, and
 * the two must keep the same order and types. The nested Publisher and Subcategory carry their own
 * Parcelable code so they can travel inside a title, and equality and hashing rest on the numeric
 * id alone.
 */
package com.app.klikfilm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.klikfilm.models.videodetail.Artist;
import com.app.klikfilm.models.videodetail.Director;
import com.app.klikfilm.models.videodetail.Genre;
import com.app.klikfilm.models.videodetail.Producer;
import com.app.klikfilm.models.videodetail.Promo;
import com.app.klikfilm.models.videodetail.Statistic;
import com.app.klikfilm.models.videodetail.StreamingPermit;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.app.klikfilm.models.videodetail.Thumbnail;
import com.app.klikfilm.models.videodetail.Video;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A title as the detail, related and series calls return it. Statistic and the people lists are
 * not Parcelable, so a copy read back from a parcel has them null.
 */
public class VideoDetail implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("playId")
    private String playId;

    @SerializedName("access")
    private String access;

    @SerializedName("sinopsis")
    private String sinopsis;

    @SerializedName("review")
    private String review;

    @SerializedName("number")
    private String number;

    @SerializedName("custom")
    private int custom;

    @SerializedName("allowed")
    private int allowed;

    @SerializedName("adDisplay")
    private int adDisplay;

    @SerializedName("series")
    private int series;

    @SerializedName("video")
    private Video video;

    @SerializedName("thumbnail")
    private Thumbnail thumbnail;

    @SerializedName("streamingPermit")
    private StreamingPermit streamingPermit;

    @SerializedName("subtitles")
    private List<Subtitle> subtitles;

    @SerializedName("promo")
    private Promo promo;

    @SerializedName("publisher")
    private Publisher publisher;

    @SerializedName("subcategory")
    private Subcategory subcategory;

    @SerializedName("statistic")
    private Statistic statistic;

    @SerializedName("genres")
    private List<Genre> genres;

    @SerializedName("artists")
    private List<Artist> artists;

    @SerializedName("directors")
    private List<Director> directors;

    @SerializedName("producers")
    private List<Producer> producers;

    /**
     * Gson creates an instance through this constructor and then sets each annotated field by
     * reflection.
     */
    public VideoDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, six strings, four ints, three
     * parcelables, a typed list, then three parcelables. A new field must go at the same position
     * in both methods, or every later read takes the wrong bytes.
     */
    protected VideoDetail(Parcel in) {
        id = in.readInt();
        title = in.readString();
        playId = in.readString();
        access = in.readString();
        sinopsis = in.readString();
        review = in.readString();
        number = in.readString();
        custom = in.readInt();
        allowed = in.readInt();
        adDisplay = in.readInt();
        series = in.readInt();
        // readParcelable needs a class loader that can find the concrete class named in the
        // parcel, and the class's own loader serves for that.
        video = in.readParcelable(Video.class.getClassLoader());
        thumbnail = in.readParcelable(Thumbnail.class.getClassLoader());
        streamingPermit = in.readParcelable(StreamingPermit.class.getClassLoader());
        // Pairs with writeTypedList; a null list written there reads back as null, and a list of
        // two subtitles reads back as two Subtitle objects built by Subtitle.CREATOR.
        subtitles = in.createTypedArrayList(Subtitle.CREATOR);
        promo = in.readParcelable(Promo.class.getClassLoader());
        publisher = in.readParcelable(Publisher.class.getClassLoader());
        subcategory = in.readParcelable(Subcategory.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field to rebuild a VideoDetail from a Parcel, for example
     * when one is passed in an Intent extra or a Bundle.
     */
    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayId() {
        return playId;
    }

    public String getAccess() {
        return access;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public String getReview() {
        return review;
    }

    public String getNumber() {
        return number;
    }

    public int getCustom() {
        return custom;
    }

    public int getAllowed() {
        return allowed;
    }

    public int getAdDisplay() {
        return adDisplay;
    }

    public int getSeries() {
        return series;
    }

    public Video getVideo() {
        return video;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public StreamingPermit getStreamingPermit() {
        return streamingPermit;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public Promo getPromo() {
        return promo;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public List<Director> getDirectors() {
        return directors;
    }

    public List<Producer> getProducers() {
        return producers;
    }

    /**
     * Two copies of a title (say, one read back from a parcel) are equal when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof VideoDetail && ((VideoDetail) o).id == id;
    }

    /**
     * Returns the id so that titles equal under equals hash alike; two copies with id 42 fall in
     * the same HashSet bucket and count once.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The publisher's name and icon, parceled as two strings, title first and then icon.
     */
    public static class Publisher implements Parcelable {
        @SerializedName("title")
        private String title;

        @SerializedName("icon")
        private String icon;

        /**
         * Reads title then icon, the order writeToParcel below uses.
         */
        protected Publisher(Parcel in) {
            title = in.readString();
            icon = in.readString();
        }

        public static final Creator<Publisher> CREATOR = new Creator<Publisher>() {
            @Override
            public Publisher createFromParcel(Parcel in) {
                return new Publisher(in);
            }

            @Override
            public Publisher[] newArray(int size) {
                return new Publisher[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(icon);
        }
    }

    /**
     * Only the subcategory id is kept, and it is parceled as a single int.
     */
    public static class Subcategory implements Parcelable {
        @SerializedName("id")
        private int id;

        protected Subcategory(Parcel in) {
            id = in.readInt();
        }

        public static final Creator<Subcategory> CREATOR = new Creator<Subcategory>() {
            @Override
            public Subcategory createFromParcel(Parcel in) {
                return new Subcategory(in);
            }

            @Override
            public Subcategory[] newArray(int size) {
                return new Subcategory[size];
            }
        };

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
        }
    }

    /**
     * Zero declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable writes the class name before each nested object and writes a null marker for
     * a null field, so a title without a video or promo round-trips with that field null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(playId);
        dest.writeString(access);
        dest.writeString(sinopsis);
        dest.writeString(review);
        dest.writeString(number);
        dest.writeInt(custom);
        dest.writeInt(allowed);
        dest.writeInt(adDisplay);
        dest.writeInt(series);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(thumbnail, flags);
        dest.writeParcelable(streamingPermit, flags);
        // writeTypedList writes the size and then each Subtitle through its own writeToParcel,
        // without class names, which is why the reading side uses Subtitle.CREATOR directly.
        dest.writeTypedList(subtitles);
        dest.writeParcelable(promo, flags);
        dest.writeParcelable(publisher, flags);
        dest.writeParcelable(subcategory, flags);
    }
}
