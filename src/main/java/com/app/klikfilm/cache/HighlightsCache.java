/*
 * Puts a disk cache in front of the home-screen requests of HomeService. The constructor builds an
 * RxCache proxy for CacheProviders, persisted in cacheDir with Gson, and builds the service
 * through ServiceGenerator. Each getter passes the service call's Observable and a cache key to
 * the matching provider method. That method emits a stored record while it is fresh; otherwise it
 * subscribes to the request and stores the result. The key chosen in each getter decides which
 * requests share one record.
 */
package com.app.klikfilm.cache;

import android.content.Context;

import com.app.klikfilm.cache.provider.CacheProviders;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.ResponseBanner;
import com.app.klikfilm.network.response.ResponseCategory;
import com.app.klikfilm.network.response.ResponseContinueWatching;
import com.app.klikfilm.network.response.ResponseHashtagTitle;
import com.app.klikfilm.network.response.ResponseHighlight;
import com.app.klikfilm.network.response.ResponseHome;
import com.app.klikfilm.network.response.ResponseMyList;
import com.app.klikfilm.network.response.ResponsePersonalize;
import com.app.klikfilm.network.response.ResponseTrending;
import com.app.klikfilm.network.service.HomeService;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.Map;

public class HighlightsCache {
	private CacheProviders cacheProviders;
	private HomeService service;

	/**
	 * Same as calling the constructor: each call builds a new RxCache and a new service rather
	 * than returning a shared instance.
	 */
	public static HighlightsCache init(Context context, File cacheDir){
		return new HighlightsCache(context, cacheDir);
	}

	public HighlightsCache(Context context, File cacheDir){
		//Create the cache providers
		cacheProviders = new RxCache.Builder()
				.persistence(cacheDir, new GsonSpeaker())
				.using(CacheProviders.class);

		service = ServiceGenerator.createBaseService(context, HomeService.class);

	}

	/**
	 * The key is fixed, so every param map shares one record: within its lifetime, a call with
	 * different params gets the earlier response. The same holds for each getter here that uses a
	 * constant key.
	 */
	public Observable<ResponseHighlight> getHighLights(Map<String, String>  param){
		return cacheProviders.getHighLights(service.getHighLights(param),
				new DynamicKey("highlight"));
	}

	public Observable<ResponseBanner> getBanner(Map<String, String>  param){
		return cacheProviders.getBanner(service.getBanners(param),
				new DynamicKey("banner"));
	}

	public Observable<ResponseCategory> getHighlightCategory(Map<String, String>  param){
		return cacheProviders.getHighlightCategory(service.getHighlightCategory(param),
				new DynamicKey("highlightcategory"));
	}

	/**
	 * Records are split by the "cat" entry of param, so each category is stored apart. param must
	 * not be null, since its entry is read while the key is built.
	 */
	public Observable<ResponseHome> getHighlightHome(Map<String, String>  param){
		return cacheProviders.getHighLightHome(service.getHighlightHome(param),
				new DynamicKeyGroup("highlighthome", param.get("cat")));
	}

	public Observable<ResponseHome> getHighlightSeries(Map<String, String>  param){
		return cacheProviders.getHighlightSeries(service.getHighlightSeries(param),
				new DynamicKeyGroup("highlighthome", param.get("cat")));
	}

	public Observable<ResponsePersonalize> getPersonalize(Map<String, String>  param){
		return cacheProviders.getPersonalize(service.getPersonalize(param),
				new DynamicKey("personalize"));
	}

	public Observable<ResponseHome> getHashtagVideo(Map<String, String>  param){
		return cacheProviders.getHashtagVideo(service.getHashtagVideoList(param),
				new DynamicKeyGroup("hashtagVideo", param.get("tag")));
	}

	public Observable<ResponseHashtagTitle> getHashtagTitle(Map<String, String>  param){
		return cacheProviders.getHashtagTitle(service.getHashtagList(param),
				new DynamicKey("hashtagTitle"));
	}

	public Observable<ResponseTrending> getTrending(Map<String, String>  param){
		return cacheProviders.getTrending(service.getTrending(param),
				new DynamicKey("trending"));
	}

	/**
	 * Java string concatenation builds the key from uid and tel, so uid "12" and tel "0812" give
	 * "continueWatching120812", and a missing entry adds the text "null".
	 */
	public Observable<ResponseContinueWatching> getContinueWatching(Map<String, String>  param){
		return cacheProviders.getContinueWatching(service.getContinueWatching(param),
				new DynamicKey("continueWatching" + param.get("uid") + param.get("tel")));
	}

	/**
	 * EvictDynamicKey(true) drops this user's record before each call, so the list is fetched from
	 * the service again every time.
	 */
	public Observable<ResponseMyList> getMyList(Map<String, String>  param){
		return cacheProviders.getMyList(service.getMyList(param),
				new DynamicKey("myList" + param.get("uid") + param.get("tel")), new EvictDynamicKey(true));
	}
}
