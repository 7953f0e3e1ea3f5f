/*
 * A lazily created singleton holds one Retrofit Service, built by ServiceFactory against BASE_URL.
 * Each public method starts from params (sf, tel and channel AND), adds its own keys, builds the
 * map and hands the Call to enqueue. enqueue runs the call asynchronously, turns its outcome into
 * onSuccess or onFailure, and then calls onComplete.
 */
package com.app.klikfilm.http;

import android.content.Context;

import com.app.klikfilm.config.Endpoint;
import com.app.klikfilm.http.pojo.AbResponse;
import com.app.klikfilm.http.pojo.BannersResponse;
import com.app.klikfilm.http.pojo.CategoryResponse;
import com.app.klikfilm.http.pojo.HLResponse;
import com.app.klikfilm.http.pojo.HighlightCategoryResponse;
import com.app.klikfilm.http.pojo.HighlightVideoListResponse;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;
import com.callatix.klikfilm.library.android.ApiParams;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The callback client of the older screens: signed requests to the main API, answered through a
 * ResponseCallback on the main thread.
 */
public class ApiClient {

    interface Service {
        @GET("/v20/category.php")
        Call<CategoryResponse> categories(@QueryMap Map<String, String> params);

        @GET(Endpoint.API_HIGLIGHT)
        Call<HLResponse> highlights(@QueryMap Map<String, String> params);

        @GET("/v20/video.php")
        Call<VideoListByCatResponse> videosByCategory(@QueryMap Map<String, String> params);

        @GET(Endpoint.API_BANNER)
        Call<BannersResponse> banners(@QueryMap Map<String, String> params);

        @GET(Endpoint.API_HIGLIGHT_CATEGORY)
        Call<HighlightCategoryResponse> highlightCategories(@QueryMap Map<String, String> params);

        @GET(Endpoint.API_HIGLIGHT_VIDEO)
        Call<HighlightVideoListResponse> highlightVideos(@QueryMap Map<String, String> params);
    }

    /**
     * Shared by all callers, and created at most once because getInstance is synchronized.
     */
    private static ApiClient instance;
    private final Service service;

    private ApiClient() {
        service = ServiceFactory.createService(ServiceFactory.BASE_URL, Service.class);
    }

    /**
     * The context is not used. The first call creates the client and every later call returns the
     * same instance; synchronized stops two first calls from each creating one.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Every request sends these three parameters. The second argument always goes under the tel
     * key, so the highlight category and highlight video calls send their lang value there.
     */
    private static ApiParams params(String sf, String tel) {
        return ApiParams.create().put(Requester.Params.sf, sf).put(Requester.Params.tel, tel)
                .put(Requester.Params.ch, "AND");
    }

    public void getCategories(String sf, String tel, ResponseCallback<CategoryResponse> callback) {
        enqueue(service.categories(params(sf, tel).build()), callback);
    }

    public void getHighlights(String sf, String tel, ResponseCallback<HLResponse> callback) {
        enqueue(service.highlights(params(sf, tel).build()), callback);
    }

    /** Titles of a sub category; start -1 sends no paging, exVid -1 excludes none. */
    public void getVideosByCategory(String sf, String tel, int subCategory, int start, int count, String sort,
                                    int exVid, ResponseCallback<VideoListByCatResponse> callback) {
        ApiParams params = params(sf, tel).put(Requester.Params.subCat, String.valueOf(subCategory))
                .put(Requester.Params.sort, sort);
        // For example, start 20 with count 10 sends sr=20 and offset=10. With start -1 neither key
        // is sent, and count is ignored.
        if (start != -1) {
            params.put(Requester.Params.sr, String.valueOf(start)).put(Requester.Params.offset, String.valueOf(count));
        }
        // With exVid -1 the exVid key is left out, so no title is excluded.
        if (exVid != -1) {
            params.put(Requester.Params.exVid, String.valueOf(exVid));
        }
        enqueue(service.videosByCategory(params.build()), callback);
    }

    public void getVideoListByCategory(String sf, String tel, int subCategory, int start, int count, String sort,
                                       int exVid, ResponseCallback<VideoListByCatResponse> callback) {
        // Only forwards to getVideosByCategory, so both names send the same request.
        getVideosByCategory(sf, tel, subCategory, start, count, sort, exVid, callback);
    }

    public void getBanners(String sf, String tel, int subCategory, ResponseCallback<BannersResponse> callback) {
        enqueue(service.banners(params(sf, tel).put(Requester.Params.subCat, String.valueOf(subCategory)).build()), callback);
    }

    public void getHighlightCategories(String sf, String lang, ResponseCallback<HighlightCategoryResponse> callback) {
        enqueue(service.highlightCategories(params(sf, lang).build()), callback);
    }

    public void getHighlightVideos(String sf, String lang, int category, ResponseCallback<HighlightVideoListResponse> callback) {
        // The category id is sent as cat, on top of the shared parameters.
        enqueue(service.highlightVideos(params(sf, lang).put(Requester.Params.cat, String.valueOf(category)).build()), callback);
    }

    /**
     * A response counts as success only when it has a body and that body's isSuccess is true. An
     * HTTP error such as 500 usually reaches onResponse with a null body and becomes an
     * IOException reading "HTTP 500". A body that reports failure gives its own error message.
     */
    private static <T extends AbResponse> void enqueue(Call<T> call, ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit returns a null body for non-2xx responses, which the next check relies
                // on.
                T body = response.body();
                if (body != null && body.isSuccess()) {
                    callback.onSuccess(new IResponse<>(body));
                } else {
                    callback.onFailure(new IOException(body == null ? "HTTP " + response.code() : body.getErrorMessage()));
                }
                // onComplete runs after either branch, so callers can put shared cleanup there.
                callback.onComplete();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and conversion errors arrive here and are passed on unchanged, followed
                // by onComplete as on the response path.
                callback.onFailure(t);
                callback.onComplete();
            }
        });
    }
}
