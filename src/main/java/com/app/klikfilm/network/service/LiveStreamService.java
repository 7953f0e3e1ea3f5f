/*
 * Declares Retrofit endpoints for ad banners and for TV schedule, play and live-stream data, all
 * wrapped in Response. The ad lookups are GETs with query maps, and the TV calls are form-encoded
 * POSTs.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.PlayTvLive;
import com.app.klikfilm.models.ads.Ads;
import com.app.klikfilm.models.liveStream.TvLiveStream;
import com.app.klikfilm.models.tvSchedule.Schedule;
import com.app.klikfilm.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LiveStreamService {
    @GET("/ads/v10/banner.show")
    Observable<Response<Ads>> adsLiveStream(@QueryMap Map<String, String> option);

    /**
     * This path lacks the leading slash of the one above, so Retrofit resolves it under the base
     * URL's path rather than from the host root.
     */
    @GET("ads/v10/banner.img")
    Observable<Response<Ads>> adsBanner(@QueryMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/tv.schedule")
    Observable<Response<List<Schedule>>> programSchedule(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/tv.play")
    Observable<Response<PlayTvLive>> playTvLiveStream(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/v32/tv.live-stream")
    Observable<Response<TvLiveStream>> tvLiveStream(@FieldMap Map<String, String> option);

}
