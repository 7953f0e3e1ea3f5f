/*
 * Declares Retrofit endpoints for membership: phone-number login, verification, OTP, promo
 * details, user, membership, telco and TVOD info, and account status, activation and external
 * login. All of them are GETs with query maps except verify, which is a form POST. Return types
 * vary: some use a typed Response, some a raw Response, and some a dedicated class.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.PromoDetail;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.models.UserInfo;
import com.app.klikfilm.models.ValidationTVOD;
import com.app.klikfilm.models.member.LoginActive;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.network.response.verify.ResponseVerify;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MembershipService {
    /**
     * The raw Response gives the converter no type argument for any payload, and
     * checkAccountActivationStatus is declared the same way.
     */
    @GET("/api/v10/user.member-msisdn")
    Observable<Response> loginMsisdn(@QueryMap Map<String, String> option);

    /**
     * Returns ResponseVerify directly rather than inside a Response wrapper, and its .php path
     * shares the /api/app prefix with the OTP call.
     */
    @FormUrlEncoded
    @POST("/api/app/pass_kf.php")
    Observable<ResponseVerify> verify(@FieldMap Map<String, String> option);


    @GET("/api/app/pushotp.php")
    Observable<ResponseOTP> otp(@QueryMap Map<String, String> option);


    @GET("/api/v10/payment.promo-detail")
    Observable<Response<PromoDetail>> getPromoDetail(@QueryMap Map<String, String> option);


    @GET("/api/v10/user.info")
    Observable<Response<UserInfo>> getUserInfo(@QueryMap Map<String, String> option);

    @GET("/api/v10/user.membership")
    Observable<Response<MembershipInfo>> getMembershipInfo(@QueryMap Map<String, String> option);


    @GET("/v30/telco.php")
    Observable<Response<List<TelcoItem>>> getTelcoInfo(@QueryMap Map<String, String> option);


    @GET("/api/v10/user.account-status")
    Observable<Response> checkAccountActivationStatus(@QueryMap Map<String, String> option);

    @GET("/api/v10/user.account-update")
    Observable<Response<LoginActive>> accountActivation(@QueryMap Map<String, String> option);


    /**
     * Parsed straight into ValidationTVOD, with no Response wrapper around it.
     */
    @GET("/api/v10/user.tvod-validation")
    Observable<ValidationTVOD> getTvodInfo(@QueryMap Map<String, String> option);


    @GET("/api/v10/user.login-ext")
    Observable<Response<LoginActive>> loginExternal(@QueryMap Map<String, String> option);

}
