/*
 * Declares Retrofit endpoints for the points balance and history, payments through several wallets
 * and cards, vouchers, a card-token call, and points earned by watching or chatting. Most calls
 * are form POSTs or query-map GETs wrapped in Response. The token call is the exception: it takes
 * named query parameters and returns Veritrans directly.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.Gopay;
import com.app.klikfilm.models.HistoryPoint;
import com.app.klikfilm.models.Point;
import com.app.klikfilm.models.PointFaq;
import com.app.klikfilm.models.PointTrans;
import com.app.klikfilm.models.Trx;
import com.app.klikfilm.models.Veritrans;
import com.app.klikfilm.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PaymentService {


    /**
     * Shares fpoin.php with historyPoint, and the two differ only in parsing: a String payload
     * here against a list of HistoryPoint there. The map that is sent decides the request, and the
     * method chosen decides the parse.
     */
    @GET("/api/app/fpoin.php")
    Observable<Response<String>> checkPoint(@QueryMap Map<String, String> option);

    @GET("/api/app/fpoin.php")
    Observable<Response<List<HistoryPoint>>> historyPoint(@QueryMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/payment.points")
    Observable<Response<Point>> pointService(@FieldMap Map<String, String> option);

    /**
     * The payment paths from here through gopay-promo lack a leading slash, so they resolve under
     * the base URL's path, while payment.points and payment.voucher resolve from the host root.
     */
    @FormUrlEncoded
    @POST("api/v10/payment.cc")
    Observable<Response<Trx>> creditCardService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.dana")
    Observable<Response<Gopay>> danaService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.dana-promo")
    Observable<Response<Gopay>> danaPromoService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.ovo")
    Observable<Response<Trx>> ovoService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.ovo-promo")
    Observable<Response<Trx>> ovoPromoService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.gopay")
    Observable<Response<Gopay>> gopayService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/v10/payment.gopay-promo")
    Observable<Response<Gopay>> gopayPromoService(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/v10/payment.voucher")
    Observable<Response> voucherService(@FieldMap Map<String, String> option);

    /**
     * Each card field is passed as its own query parameter rather than as a map entry, and
     * Retrofit drops any parameter whose argument is null.
     */
    @GET("/v2/token")
    Observable<Veritrans> getToken(
            @Query("card_number") String cardNumber,
            @Query("card_exp_month") String cardExpMonth,
            @Query("card_exp_year") String cardExpYear,
            @Query("card_cvv") String cardCvv,
            @Query("secure") String secure,
            @Query("gross_amount") String grossAmount,
            @Query("client_key") String clientKey);

    /**
     * The points endpoints under /api/pts/v10 are all query-map GETs, and four of them, including
     * the history call, parse into PointTrans.
     */
    @GET("/api/pts/v10/points.watch-video")
    Observable<Response<PointTrans>> pointVideo(@QueryMap Map<String, String> option);


    @GET("/api/pts/v10/points.watch-premier")
    Observable<Response<PointTrans>> pointPremier(@QueryMap Map<String, String> option);


    @GET("/api/pts/v10/points.chat-premier")
    Observable<Response<PointTrans>> pointChatPremier(@QueryMap Map<String, String> option);


    @GET("/api/pts/v10/points.faq")
    Observable<Response<List<PointFaq>>> pointFaq(@QueryMap Map<String, String> option);


    @GET("/api/pts/v10/points.history")
    Observable<Response<PointTrans>> pointHistory(@QueryMap Map<String, String> option);


}
