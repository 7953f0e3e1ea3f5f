/*
 * Gson maps a response with a general block and a content list. General nests a Category (id and
 * title) and a Content that holds total. Two different things are named content: the outer one is
 * the list of titles, and General's content is the object holding the count.
 */
package com.app.klikfilm.models;

import com.app.klikfilm.http.pojo.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A row of titles with its general part: the category, and the total for paging.
 */
public class HighlightVideo {

    @SerializedName("general")
    private General general;

    /**
     * This is null when the response has no content key, so callers should check it before
     * iterating.
     */
    @SerializedName("content")
    private List<VideoItem> content;

    public General getGeneral() {
        return general;
    }

    public List<VideoItem> getContent() {
        return content;
    }

    public static class General {
        @SerializedName("category")
        private Category category;

        @SerializedName("content")
        private Content content;

        public Category getCategory() {
            return category;
        }

        public Content getContent() {
            return content;
        }
    }

    public static class Category {
        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Content {
        /**
         * An int, so it reads 0 when the key is absent; a paging check then treats the category as
         * having no titles.
         */
        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }
    }

}
