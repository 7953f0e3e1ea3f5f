/*
 * Declares Retrofit endpoints for the identity lookup, access tokens, registration, login,
 * activation and password flows. Each call returns an RxJava Observable, and the request is sent
 * when that Observable is subscribed to. Query-map methods put every map entry in the URL.
 * Field-map methods need @FormUrlEncoded and send the entries as a form body. Every result except
 * the identity lookup comes wrapped in Response.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.Register;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AuthService {
    /**
     * This path has no leading slash, so it resolves under the base URL's own path, while the
     * slash-led paths below resolve from the host root.
     */
    @GET("json")
    Observable<MyIP> getIdentityNetwork(@Query("key") String key);

    @GET("/v32/user.access-token")
    Observable<Response<Token>> generateAccessToken(@QueryMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.registration")
    Observable<Response<Login>> register(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.login")
    Observable<Response<Login>> login(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.reactivation")
    Observable<Response<Register>> reactivation(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.activation")
    Observable<Response<Register>> verifyOtp(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.fpwd")
    Observable<Response<Register>> forgotPassword(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.fpwdactivation")
    Observable<Response<Register>> forgotPasswordActivation(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/user.cpwd")
    Observable<Response<Register>> changePassword(@FieldMap Map<String, String> option);

}
