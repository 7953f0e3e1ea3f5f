/*
 * Bundles three video-list responses (trending, recommendation and continue-watching) into one
 * object, so they can be passed around as a single value. Each one can also be replaced later
 * through its setter.
 */
package com.app.klikfilm.models;

import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.network.response.Response;

import java.util.List;

public class HighlightCombine {

    /**
     * Stores the arguments in the order trending, recommendation, continue-watching. Nothing is
     * checked, so any of them may be null, and callers must check the getters' results before
     * unwrapping a response.
     */
    public HighlightCombine(Response<List<VideoItem>> trending, Response<List<VideoItem>> recommendation, Response<List<VideoItem>> contineWatching) {
        this.trending = trending;
        this.recommendation = recommendation;
        this.continueWatch = contineWatching;
    }

    private Response<List<VideoItem>> trending;
    private Response<List<VideoItem>> recommendation;
    private Response<List<VideoItem>> continueWatch;


    public Response<List<VideoItem>> getTrending() {
        return trending;
    }

    public void setTrending(Response<List<VideoItem>> trending) {
        this.trending = trending;
    }

    public Response<List<VideoItem>> getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(Response<List<VideoItem>> recommendation) {
        this.recommendation = recommendation;
    }

    public Response<List<VideoItem>> getContinueWatch() {
        return continueWatch;
    }

    public void setContinueWatch(Response<List<VideoItem>> continueWatch) {
        this.continueWatch = continueWatch;
    }
}
