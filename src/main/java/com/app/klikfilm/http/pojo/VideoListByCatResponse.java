/*
 * Category listing envelope: data holds a general block naming the category, subcategory and a
 * total count, plus the video list.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListByCatResponse extends AbResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("general")
        public General general;

        @SerializedName("content")
        public List<VideoItem> content;

    }

    public static class General {

        public Category category;
        public Category subcategory;
        @SerializedName("content")
        public Content content;
        public int custom;

    }

    public static class Content {

        /**
         * The count comes from general.content and is separate from the size of data.content.
         */
        public int total;

    }
}
