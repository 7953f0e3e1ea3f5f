/*
 * Declares Retrofit GET endpoints for home-screen content, and each one takes a query map whose
 * entries become URL parameters. Several paths are bound twice with different return types, so the
 * same response body can be parsed either into a generic Response or into a dedicated response
 * class. The method a caller picks decides which shape it gets back. The path versions are mixed
 * between v30, v31 and v32.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.HighlightVideo;
import com.app.klikfilm.models.VideoPlayList;
import com.app.klikfilm.models.highlight.HighlightSeries;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseBanner;
import com.app.klikfilm.network.response.ResponseCategory;
import com.app.klikfilm.network.response.ResponseContinueWatching;
import com.app.klikfilm.network.response.ResponseHashtagTitle;
import com.app.klikfilm.network.response.ResponseHighlight;
import com.app.klikfilm.network.response.ResponseHome;
import com.app.klikfilm.network.response.ResponseMyList;
import com.app.klikfilm.network.response.ResponsePersonalize;
import com.app.klikfilm.network.response.ResponseTrending;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeService {

    /**
     * Uses the same path as getContinueWatching, but this variant parses the body as a Response
     * holding a list of VideoItem.
     */
    @GET("/v32/video.continue-watching")
    Observable<Response<List<VideoItem>>> getHighLightContinue(@QueryMap Map<String, String> option);

    @GET("/v32/video.continue-watching")
    Observable<ResponseContinueWatching> getContinueWatching(@QueryMap Map<String, String> option);


    /**
     * Shares its path with getTrending in the same pairing: a VideoItem list on one side, a
     * dedicated ResponseTrending on the other.
     */
    @GET("/v32/video.trending")
    Observable<Response<List<VideoItem>>> getHighLightTrending(@QueryMap Map<String, String> option);


    @GET("/v32/video.trending")
    Observable<ResponseTrending> getTrending(@QueryMap Map<String, String> option);


    @GET("/v32/video.recommendation")
    Observable<Response<List<VideoItem>>> getHighLightRecommendation(@QueryMap Map<String, String> option);


    @GET("/v32/video.personalize")
    Observable<ResponsePersonalize> getPersonalize(@QueryMap Map<String, String> option);

    /**
     * The playlist path is also bound by getMyList below and by VideoService.getPlaylist, and each
     * gives it its own return type.
     */
    @GET("/v32/playlist")
    Observable<Response<VideoPlayList>> getPlaylist(@QueryMap Map<String, String> option);

    /**
     * This is the only endpoint here on v30.
     */
    @GET("/v30/video.highlights")
    Observable<ResponseHighlight> getHighLights(@QueryMap Map<String, String> option);

    @GET("/v31/video.highlights-series")
    Observable<Response<HighlightSeries>> getHomeHighlightSeries(@QueryMap Map<String, String> option);


    @GET("/v31/video.highlights-series")
    Observable<ResponseHome> getHighlightSeries(@QueryMap Map<String, String> option);


    @GET("/v32/video.highlights-category")
    Observable<ResponseCategory> getHighlightCategory(@QueryMap Map<String, String> option);


    /**
     * Shares highlights-list with getHighlightHome, which parses into ResponseHome just as
     * getHighlightSeries and getHashtagVideoList do.
     */
    @GET("/v32/video.highlights-list")
    Observable<Response<HighlightVideo>> getHighlightVideo(@QueryMap Map<String, String> option);


    @GET("/v32/video.highlights-list")
    Observable<ResponseHome> getHighlightHome(@QueryMap Map<String, String> option);


    @GET("/v32/playlist")
    Observable<ResponseMyList> getMyList(@QueryMap Map<String, String> option);


    @GET("/v32/video.highlights-banner")
    Observable<ResponseBanner> getBanners(@QueryMap Map<String, String> params);


    /**
     * Returns ResponseHashtagTitle, a different type from the ResponseHome returned by the
     * hashtag-list path.
     */
    @GET("/v32/video.hashtag")
    Observable<ResponseHashtagTitle> getHashtagList(@QueryMap Map<String, String> option);

    @GET("/v32/video.hashtag-list")
    Observable<ResponseHome> getHashtagVideoList(@QueryMap Map<String, String> option);


}
