/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an unstarted
 * Call that Requester enqueues. Parameters arrive as maps. They are sent as URL query strings
 * through @QueryMap, or as form bodies through @FieldMap, which Retrofit accepts only together
 * with @FormUrlEncoded. Every path begins with a slash, so Retrofit resolves it from the host root
 * of whichever base URL ServiceFactory built the proxy with.
 */
package com.app.klikfilm.http;

import com.app.klikfilm.http.pojo.AccessTokenResponse;
import com.app.klikfilm.http.pojo.BillingResponse;
import com.app.klikfilm.http.pojo.BillingThreeResponse;
import com.app.klikfilm.http.pojo.CategoryResponse;
import com.app.klikfilm.http.pojo.CommonResponse;
import com.app.klikfilm.http.pojo.GeneralInfoResponse;
import com.app.klikfilm.http.pojo.MSISDNResponse;
import com.app.klikfilm.http.pojo.PasskeyResponse;
import com.app.klikfilm.http.pojo.RegisterResponse;
import com.app.klikfilm.http.pojo.TelcoResponse;
import com.app.klikfilm.http.pojo.TelcoTokenResponse;
import com.app.klikfilm.http.pojo.TosResponse;
import com.app.klikfilm.http.pojo.VideoDetailResponse;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {

    /**
     * Plain GET, where every map entry becomes a query parameter.
     */
    @GET("/v20/tos.php")
    Call<TosResponse> getTos(@QueryMap Map<String, String> params);

    /**
     * Map entries go in the request body as form fields.
     */
    @POST("/v10/user.registration")
    @FormUrlEncoded
    Call<RegisterResponse> register(@FieldMap Map<String, String> params);

    /**
     * A POST with no body, so all parameters travel in the URL query string, such as ty from
     * Requester.getGeneralInfo.
     */
    @POST("/v30/general")
    Call<GeneralInfoResponse> getGeneralInfo(@QueryMap Map<String, String> params);

    // Check bolt user
    @GET("/api/bolt.php")
    Call<MSISDNResponse> checkBolt(@Query("uid") String param);

    // Register bolt user
    @GET("/api/bolt.php")
    Call<BillingResponse> registerBolt(@Query("msisdn") String msisdn, @Query("sms") String sms, @Query("trxid") String trxid);

    /**
     * Requester calls this on the proxy from ServiceFactory.createBilling2, passing msisdn and
     * voucher.
     */
    @GET("/api/app/pass_vmkey.php")
    Call<BillingThreeResponse> passVmKey(@QueryMap Map<String, String> params);

    /**
     * Requester.sendPasskey sends its pass value here as a query parameter.
     */
    @GET("/v31/user.passkey")
    Call<PasskeyResponse> getPassKey(@QueryMap Map<String, String> params);

    /**
     * Requester.getMembershipStatus posts msisdn here as a form field.
     */
    @FormUrlEncoded
    @POST("/v20/telcoMembership.php")
    Call<MSISDNResponse> getTelcoMembership(@FieldMap Map<String, String> params);

    @GET("/v20/telco.php")
    Call<TelcoResponse> getTelcoInfo(@QueryMap Map<String, String> params);

    //Video
    @GET("/v20/video.php")
    Call<VideoListByCatResponse> getVideoByCategory(@QueryMap Map<String, String> params);

    @GET("/v20/category.php")
    Call<CategoryResponse> getCategory(@QueryMap Map<String, String> params);

    /**
     * Returns one video's details rather than the list type shared by the category, search,
     * playlist and watch-later calls.
     */
    @GET("/v20/detail.app.dev.php")
    Call<VideoDetailResponse> getVideoDetail(@QueryMap Map<String, String> params);

    /**
     * This endpoint and the next two also answer with MSISDNResponse, so one response class serves
     * several telco steps.
     */
    @FormUrlEncoded
    @POST("/v20/telcoReg.php")
    Call<MSISDNResponse> telcoReg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/tokenMsisdn.php")
    Call<MSISDNResponse> getMSISDN(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/telcoPin.php")
    Call<MSISDNResponse> generateTelcoPIN(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/telcoToken.php")
    Call<TelcoTokenResponse> generateSmsToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/play.php")
    Call<CommonResponse> playDuration(@FieldMap Map<String, String> params);

    /**
     * Search results parse into the same list type as category browsing.
     */
    @FormUrlEncoded
    @POST("/v20/search.php")
    Call<VideoListByCatResponse> search(@FieldMap Map<String, String> params);

    @GET("/v20/accessToken.php")
    Call<AccessTokenResponse> generateAccessToken(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/addPlaylist.php")
    Call<CommonResponse> addPlaylist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/delPlaylist.php")
    Call<CommonResponse> deletePlaylist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/playlist.php")
    Call<VideoListByCatResponse> getPlaylist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/addWatchLater.php")
    Call<CommonResponse> addWatchLater(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v20/delWatchLater.php")
    Call<CommonResponse> deleteWatchLater(@FieldMap Map<String, String> params);

    /**
     * Unlike the add and delete watch-later calls, this POST carries its parameters in the query
     * string. Requester.getWatchLater sends sf, tel, ch, uid, tok, sr and offset here.
     */
    @POST("/v20/watchLater.php")
    Call<VideoListByCatResponse> getWatchLater(@QueryMap Map<String, String> params);

}
