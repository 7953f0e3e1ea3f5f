/*
 * Video record bound from JSON by field name, with nested subtitle and playback types. Identity is
 * the numeric id alone: equals and hashCode both use it, so collections treat two records with the
 * same id as one item. When VideoItemDeserializer is used, thumbnail and video may hold empty
 * objects if the server sent another shape. Accessors mirror the public fields one to one.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoItem {
    public static final String RATING_DEWASA = "Dewasa";

    /**
     * This is the sole input to equals and hashCode, and a missing id key leaves it 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("code")
    public String code;
    @SerializedName("playId")
    public String playId;
    @SerializedName("playlist")
    public int playList;
    @SerializedName("galaPremier")
    public int galaPremier;
    /**
     * Private unlike its neighbours, yet Gson still fills it by reflection; read it through
     * getSeries.
     */
    @SerializedName("series")
    private int series;
    @SerializedName("title")
    public String title;
    @SerializedName("custom")
    public int custom;
    @SerializedName("access")
    public String access;
    @SerializedName("category")
    public Category category;
    @SerializedName("subcategory")
    public Category subcategory;
    @SerializedName("publisher")
    public Publisher publisher;
    /**
     * Its keys are sizes, and an array in the JSON must be swapped out first, since Gson fails
     * when binding an array to this object type.
     */
    @SerializedName("thumbnail")
    public VideoThumbnail thumbnail;
    /**
     * It is null rather than empty when the key is absent, as with every list here.
     */
    @SerializedName("subtitles")
    public List<Subtitle> subtitles;
    @SerializedName("youtube")
    public int youtube;
    @SerializedName("sinopsis")
    public String sinopsis;
    @SerializedName("genre")
    public ArrayList<Genre> genre;
    @SerializedName("statistics")
    public VideoStatistic statistics;
    /**
     * Playback data. A non-object value such as a string cannot bind here, so the deserializer
     * turns it into an empty Video with all fields null.
     */
    @SerializedName("video")
    public Video video;
    /**
     * Credits as Crew entries; artist, director and producer share one shape.
     */
    @SerializedName("artist")
    public ArrayList<Crew> artist;
    @SerializedName("director")
    public ArrayList<Crew> director;
    @SerializedName("producer")
    public ArrayList<Crew> producer;
    @SerializedName("url")
    public String url;

    @Override
    public boolean equals(Object v) {
        // The same id means equal regardless of other fields, e.g. two items with id 42 and
        // different titles. For any other type, or null, super.equals compares references and
        // gives false.
        return v instanceof VideoItem ? ((VideoItem) v).id == id : super.equals(v);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal ids give equal hashes. Items lacking an id all hash
        // to 0 and compare equal, so a HashSet keeps only one of them.
        return id;
    }

    /**
     * The accessors below read and write the public fields as they are, with no copying or checks;
     * Gson bypasses them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public int getPlayList() {
        return playList;
    }

    public void setPlayList(int playList) {
        this.playList = playList;
    }

    public int getGalaPremier() {
        return galaPremier;
    }

    public void setGalaPremier(int galaPremier) {
        this.galaPremier = galaPremier;
    }

    /**
     * This is the only outside read of the private series field.
     */
    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(Category subcategory) {
        this.subcategory = subcategory;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public VideoThumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(VideoThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public int getYoutube() {
        return youtube;
    }

    public void setYoutube(int youtube) {
        this.youtube = youtube;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public void setSinopsis(String sinopsis) {
        this.sinopsis = sinopsis;
    }

    public ArrayList<Genre> getGenre() {
        return genre;
    }

    public void setGenre(ArrayList<Genre> genre) {
        this.genre = genre;
    }

    public VideoStatistic getStatistics() {
        return statistics;
    }

    public void setStatistics(VideoStatistic statistics) {
        this.statistics = statistics;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public ArrayList<Crew> getArtist() {
        return artist;
    }

    public void setArtist(ArrayList<Crew> artist) {
        this.artist = artist;
    }

    public ArrayList<Crew> getDirector() {
        return director;
    }

    public void setDirector(ArrayList<Crew> director) {
        this.director = director;
    }

    public ArrayList<Crew> getProducer() {
        return producer;
    }

    public void setProducer(ArrayList<Crew> producer) {
        this.producer = producer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nested members use their own toString: Category prints its fields, while Publisher,
     * VideoThumbnail and Video have no override and print as class name and hash.
     */
    @Override
    public String toString() {
        return "VideoItem{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", playId='" + playId + '\'' +
                ", playList=" + playList +
                ", galaPremier=" + galaPremier +
                ", series=" + series +
                ", title='" + title + '\'' +
                ", custom=" + custom +
                ", access='" + access + '\'' +
                ", category=" + category +
                ", subcategory=" + subcategory +
                ", publisher=" + publisher +
                ", thumbnail=" + thumbnail +
                ", subtitles=" + subtitles +
                ", youtube=" + youtube +
                ", sinopsis='" + sinopsis + '\'' +
                ", genre=" + genre +
                ", statistics=" + statistics +
                ", video=" + video +
                ", artist=" + artist +
                ", director=" + director +
                ", producer=" + producer +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * One subtitle track; "default" is a Java keyword, so that key binds to the int field
     * isdefault.
     */
    public static class Subtitle {
        @SerializedName("default")
        public int isdefault;
        @SerializedName("code")
        public String code;
        @SerializedName("title")
        public String title;
        @SerializedName("file")
        public String file;
    }

    /**
     * Playback sources for one video: token, file, m3u8 size variants, a license server and a
     * YouTube link. The deserializer builds an empty one when the JSON value is not an object.
     */
    public static class Video {
        @SerializedName("token")
        public String token;
        @SerializedName("file")
        public String file;
        @SerializedName("m3u8")
        public VideoItemM3U8 m3u8;
        @SerializedName("licenseServer")
        public String licenseServer;
        @SerializedName("youtubeUrl")
        public String youtubeUrl;
    }
}
