/*
 * Declares the cache providers that RxCache implements at runtime for HighlightsCache. Every
 * method takes the request Observable that loads one response type, plus a key. RxCache keeps one
 * record per method and key and returns it while it has not expired. Otherwise it subscribes to
 * the Observable and saves what it emits. Every method carries the same ten-minute lifetime.
 */
package com.app.klikfilm.cache.provider;

import com.app.klikfilm.network.response.ResponseBanner;
import com.app.klikfilm.network.response.ResponseCategory;
import com.app.klikfilm.network.response.ResponseContinueWatching;
import com.app.klikfilm.network.response.ResponseHashtagTitle;
import com.app.klikfilm.network.response.ResponseHighlight;
import com.app.klikfilm.network.response.ResponseHome;
import com.app.klikfilm.network.response.ResponseMyList;
import com.app.klikfilm.network.response.ResponsePersonalize;
import com.app.klikfilm.network.response.ResponseTrending;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface CacheProviders {

	/**
	 * A record older than 10 minutes counts as expired, so the next call loads again; changing the
	 * duration here affects only this method.
	 */
	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseHighlight> getHighLights(Observable<ResponseHighlight> highlightResponse, DynamicKey idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseBanner> getBanner(Observable<ResponseBanner> highlightResponse, DynamicKey idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseCategory> getHighlightCategory(Observable<ResponseCategory> highlightResponse, DynamicKey idUser);

	/**
	 * A DynamicKeyGroup separates records by both key and group, which HighlightsCache fills from
	 * the category or tag entry of its params.
	 */
	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseHome> getHighLightHome(Observable<ResponseHome> highlightResponse, DynamicKeyGroup idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseHome> getHighlightSeries(Observable<ResponseHome> highlightResponse, DynamicKeyGroup idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponsePersonalize> getPersonalize(Observable<ResponsePersonalize> highlightResponse, DynamicKey idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseHome> getHashtagVideo(Observable<ResponseHome> highlightResponse, DynamicKeyGroup idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseHashtagTitle> getHashtagTitle(Observable<ResponseHashtagTitle> highlightResponse, DynamicKey idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseTrending> getTrending(Observable<ResponseTrending> highlightResponse, DynamicKey idUser);

	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseContinueWatching> getContinueWatching(Observable<ResponseContinueWatching> highlightResponse, DynamicKey idUser);

	/**
	 * The extra EvictDynamicKey argument lets the caller clear this key's record before loading;
	 * HighlightsCache passes true on every call.
	 */
	@LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
	Observable<ResponseMyList> getMyList(Observable<ResponseMyList> highlightResponse, DynamicKey idUser, EvictDynamicKey reload);

}
