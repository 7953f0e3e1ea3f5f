/*
 * Every factory method leads into createService, which builds a new OkHttp client and Retrofit
 * instance for one base URL and returns a proxy that implements the given interface. The named
 * factories differ only in the Endpoint constant they pass, and two of them return fixed
 * interfaces. No client is cached, so each call creates its own connection pool, and callers that
 * use one service often can keep the returned instance.
 */
package com.app.klikfilm.network;

import android.content.Context;

import com.app.klikfilm.config.Endpoint;
import com.app.klikfilm.network.service.ChatService;
import com.app.klikfilm.network.service.PaymentService;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the Rx stack, one factory per server of config.Endpoint.
 * Every service returns RxJava 2 Observables and reads JSON with Gson.
 */
public class ServiceGenerator {

    /**
     * A new interceptor is made for each client. Its level is fixed when the client is built, so
     * turning the tag on later affects only services created afterwards.
     */
    private static HttpLoggingInterceptor interceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // bodies carry tokens and numbers: logged only where a developer turns the OkHttp tag on
        interceptor.setLevel(android.util.Log.isLoggable("OkHttp", android.util.Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        // With a 30 s connect timeout and a 60 s read timeout, a read that stays silent for longer
        // fails the call with an IOException, which the RxJava adapter delivers to onError.
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.addInterceptor(interceptor());
        // Retrofit rejects a baseUrl whose path does not end in a slash. Gson converts the bodies,
        // and the RxJava 2 adapter lets interface methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createBaseService(Context context, Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL, serviceClass);
    }

    public static <S> S createBaseServiceMember(Context context, Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL_MEMBER, serviceClass);
    }

    public static <S> S createBaseServiceOtp(Context context, Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL_OTP, serviceClass);
    }

    public static <S> S createBaseServiceIP(Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL_IP_PRO, serviceClass);
    }

    public static <S> S createBaseKwikkuMember(Context context, Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL_KWIKKU, serviceClass);
    }

    public static <S> S createMidtransService(Context context, Class<S> serviceClass) {
        return createService(Endpoint.MIDTRANS_TOKEN_URL, serviceClass);
    }

    public static <S> S createPaymentService(Context context, Class<S> serviceClass) {
        return createService(Endpoint.BASE_URL_MEMBER_DOT_COM, serviceClass);
    }

    public static ChatService createChatService(Context context) {
        return createService(Endpoint.BASE_URL_CHAT, ChatService.class);
    }

    public static PaymentService createMemberService(Context context) {
        // The member base URL paired with PaymentService; createPaymentService, by contrast, takes
        // any interface on a different base URL.
        return createService(Endpoint.BASE_URL_MEMBER, PaymentService.class);
    }
}
