/*
 * Declares Retrofit endpoints for video lists, categories, details, series, payment info,
 * playlists, search and premier details, all wrapped in Response. The lookups are query-map GETs,
 * and the rest are form POSTs. The category listing, both searches and the playlist share
 * VideoByCategory as their payload.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.GenericCategory;
import com.app.klikfilm.models.VideoByCategory;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.premier.Premier;
import com.app.klikfilm.models.series.SeriesData;
import com.app.klikfilm.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VideoService {
    @GET("/v32/video")
    Observable<Response<VideoByCategory>> videoByCategory(@QueryMap Map<String, String> option);

    @GET("/v32/video.category")
    Observable<Response<GenericCategory>> getCategory(@QueryMap Map<String, String> option);

    @GET("/v32/video.detail-app")
    Observable<Response<VideoDetail>> videoDetail(@QueryMap Map<String, String> option);

    /**
     * Returns a raw Response, as playOffline and both playlist changes do, so no payload type is
     * declared.
     */
    @FormUrlEncoded
    @POST("/v32/video.play")
    Observable<Response> playDuration(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/video.play-offline")
    Observable<Response> playOffline(@FieldMap Map<String, String> option);


    @GET("/v32/video.series")
    Observable<Response<SeriesData>> videoSeries(@QueryMap Map<String, String> option);

    @GET("/v32/video.payment-info")
    Observable<Response<PaymentInformation>> userPackage(@QueryMap Map<String, String> option);

    /**
     * Uses the same path as HomeService.getPlaylist and getMyList, but here the body is parsed as
     * VideoByCategory.
     */
    @GET("/v32/playlist")
    Observable<Response<VideoByCategory>> getPlaylist(@QueryMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/playlist.add")
    Observable<Response> addPlaylist(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/playlist.del")
    Observable<Response> removePlaylist(@FieldMap Map<String, String> option);

    /**
     * Search sends its options as form fields in a POST body rather than as URL query parameters.
     */
    @FormUrlEncoded
    @POST("/v32/video.search")
    Observable<Response<VideoByCategory>> search(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/video.search-popular")
    Observable<Response<VideoByCategory>> popularSearch(@FieldMap Map<String, String> option);


    /**
     * This is the only premier lookup here, and its map goes into the query string like the other
     * GETs.
     */
    @GET("/v32/premier.detail")
    Observable<Response<Premier>> galaPremier(@QueryMap Map<String, String> option);


}
