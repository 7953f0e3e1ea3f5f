/*
 * Builds Retrofit service proxies. Each proxy gets its own newly made OkHttpClient with a
 * 30-second connect timeout, a 60-second read timeout and a logging interceptor. The builders
 * differ in base URL and JSON setup. The generic createService, which backs createService() and
 * createLiveChatService, registers VideoItemDeserializer, while the member, Rx and billing
 * builders use a default Gson converter. The builders never store what they create, so every call
 * repeats the client and Retrofit construction.
 */
package com.app.klikfilm.http;

import com.app.klikfilm.config.Endpoint;
import com.app.klikfilm.http.deserializer.VideoItemDeserializer;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.network.service.ChatService;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static APIService service;

    /**
     * Read on each createService() and createService2() call. It is public and non-final, so
     * reassigning it redirects only services built afterwards.
     */
    public static String BASE_URL = Endpoint.server("https://api.service.example/");
    public static String PROD_DOMAIN = Endpoint.server("https://api.service.example/");
    public static String BILLING_DOMAIN = Endpoint.server("https://billing.service.example/");
    public static String BILLING_TRHEE = Endpoint.server("https://ads.service.example/");
    public static String LIVECHAT_URL = Endpoint.server("https://chat.service.example:3000");
    public static String MEMBER_NONE = "nonmember";
    public static String MEMBER_WARKOP = "member-warkop";
    public static String MEMBER_LITE = "member-lite";
    public static String MEMBER_VIDA = "member-vida";
    public static String MEMBER_4G = "member-free4g";
    public static String MEMBER_FULL = "member-full";
    /**
     * Base URL for createServiceMember. Unlike the other URLs here, it is final.
     */
    public static final String BASE_URL_MEMBER = Endpoint.server("http://member.service.example");

    /**
     * A new interceptor is made for each client. Log.isLoggable is checked when the client is
     * built, so enabling the tag later affects only clients created after that.
     */
    private static HttpLoggingInterceptor interceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // bodies carry tokens and numbers: logged only where a developer turns the OkHttp tag on
        interceptor.setLevel(android.util.Log.isLoggable("OkHttp", android.util.Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /**
     * Uses a default Gson converter, so VideoItem JSON maps field by field rather than through
     * VideoItemDeserializer.
     */
    public static APIService createServiceMember() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        // Interceptor using Okhttp 3
        httpClient.addInterceptor(interceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL_MEMBER)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        return retrofit.create(APIService.class);
    }

    /**
     * Requester calls this once per request, so each request gets its own client, connection pool
     * and dispatcher.
     */
    public static APIService createService() {
        return createService(BASE_URL, APIService.class);
    }


    public static ChatService createLiveChatService() {
        return createService(LIVECHAT_URL, ChatService.class);
    }

    /**
     * Registers VideoItemDeserializer, so wherever a VideoItem appears in a response, including
     * inside lists, Gson hands that JSON to it instead of mapping fields directly.
     */
    public static <T> T createService(String url, Class<T> serviceClass) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        // Interceptor using Okhttp 3
        httpClient.addInterceptor(interceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(VideoItem.class, new VideoItemDeserializer()).create()));
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Adds the RxJava2 call adapter, while methods declared as returning Call still go through
     * Retrofit's built-in adapter. No VideoItem deserializer is registered.
     */
    public static APIService createService2() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        // Interceptor using Okhttp 3
        httpClient.addInterceptor(interceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();

        return retrofit.create(APIService.class);
    }

    /**
     * Same client setup as createServiceMember, but pointed at BILLING_DOMAIN.
     */
    public static APIService createBilling() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        // Interceptor using Okhttp 3
        httpClient.addInterceptor(interceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BILLING_DOMAIN)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        return retrofit.create(APIService.class);
    }

    /**
     * Used by Requester.sendPasskeyThree. APIService paths start with a slash, so only the scheme,
     * host and port of BILLING_TRHEE matter.
     */
    public static APIService createBilling2() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        // Interceptor using Okhttp 3
        httpClient.addInterceptor(interceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BILLING_TRHEE)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        return retrofit.create(APIService.class);
    }


    /**
     * Maps camelCase Java fields to snake_case JSON names, so a field videoTitle reads the key
     * video_title. It also registers VideoItemDeserializer.
     */
    private static Gson getGsonDeserializer() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(VideoItem.class, new VideoItemDeserializer())
                .create();
    }
}
