/*
 * Envelope whose data pairs a banner video list with highlight groups.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HLResponse extends AbResponse {

    public Data data;

    public static class Data {

        public List<VideoItem> banner;
        public List<HighlightSummaryWrapper> highlight;

    }

    public static class HighlightSummaryWrapper {

        /**
         * Each highlight group arrives under a "category" key and binds here.
         */
        @SerializedName("category")
        public HighlightSummary summary;
    }
}
