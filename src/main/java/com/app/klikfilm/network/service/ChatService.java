/*
 * Retrofit calls for chat: the history endpoint puts the given id into its path and returns a bare
 * list, while stickers come wrapped in KwikResponse.
 */
package com.app.klikfilm.network.service;

import com.app.klikfilm.models.Chat;
import com.app.klikfilm.models.Sticker;
import com.app.klikfilm.network.response.KwikResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChatService {

    @GET("/api/history/klikfilm/{id}")
    Observable<List<Chat>> getAllChatMessage(@Path("id") String id);

    @GET("sticker/list/livechat")
    Observable<KwikResponse<List<Sticker>>> getStickers();

}
