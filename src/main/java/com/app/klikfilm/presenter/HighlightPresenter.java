/*
 * Loads the home screen's content for a DataView. Each public method shows progress and builds a
 * query map from createApiParams plus shared keys: sf, tel, ch=AND, and cc from the stored MyIP.
 * It then fetches through HighlightsCache or straight through HomeService on an IO thread, and
 * passes the result to view.showData on the main thread. attachView must run before any fetch,
 * because it sets the view, preferences, cache, service and MyIP that every method reads. All
 * subscriptions share one CompositeDisposable: detachView clears it so the presenter can attach
 * again, while destroy disposes it for good.
 */
package com.app.klikfilm.presenter;

import android.util.Pair;
import android.widget.Toast;

import com.app.klikfilm.cache.HighlightsCache;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.HighlightCombine;
import com.app.klikfilm.models.HighlightVideo;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.TagModel;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseBanner;
import com.app.klikfilm.network.response.ResponseContinueWatching;
import com.app.klikfilm.network.response.ResponseHashtagTitle;
import com.app.klikfilm.network.response.ResponseHighlight;
import com.app.klikfilm.network.response.ResponseHome;
import com.app.klikfilm.network.response.ResponseMyList;
import com.app.klikfilm.network.response.ResponsePersonalize;
import com.app.klikfilm.network.response.ResponseTrending;
import com.app.klikfilm.network.service.HomeService;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Presenter for highlight screens, where the DataView receives payloads of different types through
 * the same showData call, so the view must tell them apart by type.
 */
public class HighlightPresenter implements BasePresenter<DataView> {

    /**
     * clear() in detachView keeps this container usable for later adds. dispose() in destroy makes
     * RxJava dispose any later added subscription at once, so no fetch can run after destroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private HomeService service;
    private DataView view;
    private PreferenceManager preferenceManager;
    /**
     * Package-private cache that wraps the network calls; it is created in attachView and rooted
     * at the app's files directory.
     */
    HighlightsCache highlightsCache;
    /**
     * Country data read from preferences as JSON at attach time; its country code fills the "cc"
     * query key in every request.
     */
    private MyIP myIp;

    @Override
    public void attachView(DataView view) {
        this.view = view;
        // The preference manager is needed before any fetch, because createApiParams reads the
        // kids-mode flag from it.
        preferenceManager = PreferenceManager.getInstance(view.getContext());
        // The cache is created again on every attach from the current view's context, so each
        // fetch after that goes through this instance.
        highlightsCache  = HighlightsCache.init(view.getContext(),view.getContext().getFilesDir());
        service = ServiceGenerator.createBaseService(view.getContext(), HomeService.class);
        // MyIP is read once per attach, so a country change stored later is only picked up on the
        // next attachView call.
        myIp = (MyIP) PreferenceManager.getInstance(view.getContext()).getJson(MyIP.class);
    }

    @Override
    public void detachView() {
        // Pending requests end with the view, so no callback reaches a detached screen.
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        // Unlike detachView, this does not clear the view reference, so isViewAttached can still
        // return true after destroy.
        compositeDisposable.dispose();
    }

    @Override
    public ApiParams createApiParams() {
        ApiParams params = ApiParams.create();
        // With kids mode on, each request carries km=1; with it off, the key is left out entirely
        // rather than sent as 0, and the flag defaults to off when unset.
        if (preferenceManager.getBoolean("kidsModeIsActive", false)) {
            params.put("km", "1");
        }
        return params;
    }

    /**
     * Fetches banners through the cache, which decides whether to hit the network.
     */
    public void getBanner(String sf, String tel) {
        view.showProgress();
        // The choice is gated on getCountry(), but the value sent is getCountryCode(). For
        // example, a stored country of "Indonesia" with code "ID" sends cc=ID, and a null country
        // sends the literal "ID" whatever the code holds.
        String countryCode = myIp.getCountry() != null ?  myIp.getCountryCode() : "ID";

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",countryCode)
                .build();

        // Adding the subscription to the container is what lets detachView or destroy cancel it.
        compositeDisposable.add(
            highlightsCache.getBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBanner>() {
                    @Override
                    public void onNext(ResponseBanner response) {
                        // A server-side error arrives as a normal response with isError set. It
                        // shows a toast with the error description instead of data, and progress
                        // is still hidden later by onComplete.
                        if(!response.isError()){
                            view.showData(response.getData());
                        }else{
                            Toast.makeText(view.getContext(), response.getError().getDesc(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures land here. Progress is hidden first, then
                        // the throwable's toString text, which includes its class name, goes to
                        // the view.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    /**
     * Same flow as getBanner but with the user id added. cc comes straight from getCountryCode
     * with no fallback.
     */
    public void getPersonalize(String sf, String tel, String uid) {
        view.showProgress();
        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("uid", uid)
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                highlightsCache.getPersonalize(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponsePersonalize>() {
                            @Override
                            public void onNext(ResponsePersonalize response) {
                                if(!response.isError()){
                                    view.showData(response.getData());
                                }else{
                                    Toast.makeText(view.getContext(), response.getError().getDesc(),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }

    /**
     * Loads the highlight list through the cache with the standard key set and no user id.
     */
    public void getHighlight(String sf, String tel) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                highlightsCache.getHighLights(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponseHighlight>() {
                            @Override
                            public void onNext(ResponseHighlight response) {
                                if(!response.isError()){
                                    view.showData(response.getData());
                                }else{
                                    Toast.makeText(view.getContext(), response.getError().getDesc(),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Loads the highlight categories. The List<Category> delivered here is the kind of input
     * getHighlightHome later walks one entry at a time.
     */
    public void getHighlightCategory(String sf, String tel) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                highlightsCache.getHighlightCategory(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<Category>>>() {
                            @Override
                            public void onNext(Response<List<Category>> response) {
                                if(!response.isError()){
                                    view.showData(response.getData());
                                }else{
                                    Toast.makeText(view.getContext(), response.getError().getDesc(),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Builds the query for one category, with cat set to its id and o fixed at 20. A series flag
     * of exactly 1 routes to the series endpoint, and any other value to the home endpoint. For
     * example, id 5 with series 1 sends cat=5 to getHighlightSeries, and series 0 sends it to
     * getHighlightHome.
     */
    private Observable<ResponseHome> highlightHome(String sf,String tel, int category, int series){
        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cat", String.valueOf(category))
                .put("cc",myIp.getCountryCode())
                .put("o",String.valueOf(20))
                .build();

        return series == 1 ? highlightsCache.getHighlightSeries(params) : highlightsCache.getHighlightHome(params);
    }

    /**
     * concatMap subscribes to one category's request at a time in list order, so showData calls
     * arrive in the same order as the list. If any category fails, the whole chain ends in onError
     * and the categories after it are not fetched. An empty list completes at once, which only
     * hides progress.
     */
    public void getHighlightHome(String sf, String tel, List<Category> item) {
        view.showProgress();
        compositeDisposable.add(
            Observable.fromIterable(item)
                .concatMap(category -> this.highlightHome(sf,tel,category.id, category.series))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<HighlightVideo>>() {
                    @Override
                    public void onNext(Response<HighlightVideo> response) {
                        // This handler has no isError check, so the payload of an error response
                        // is passed to showData as is.
                        view.showData(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    /**
     * Calls HomeService directly instead of the cache. It sends the given type as "sr" and sends
     * no "o" key, unlike highlightHome.
     */
    public void getHighlightVideo(String sf, String tel,int category, int type) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cat",String.valueOf(category))
                .put("cc",myIp.getCountryCode())
                .put("sr", String.valueOf(type))
                .build();

        compositeDisposable.add(
                service.getHighlightHome(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<HighlightVideo>>() {
                            @Override
                            public void onNext(Response<HighlightVideo> response) {
                                if(!response.isError()){
                                    // Only successful responses reach the view; error descriptions
                                    // become a toast.
                                    view.showData(response.getData());
                                }else{
                                    Toast.makeText(view.getContext(), response.getError().getDesc(),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Fetches series for one category straight from the service, skipping the cache, and sends no
     * "sr" or "o" key.
     */
    public void getHighlightSeries(String sf, String tel,int category) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cat",String.valueOf(category))
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                service.getHighlightSeries(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<HighlightVideo>>() {
                            @Override
                            public void onNext(Response<HighlightVideo> response) {
                                // No isError check: whatever data the response holds, even on a
                                // server error, is shown.
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Trending goes through the cache with rdm=1 added, the same extra key the combined methods
     * send to the trending endpoint.
     */
    public void getHighlightTrending(String sf, String tel) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .put("rdm","1")
                .build();

        compositeDisposable.add(
                highlightsCache.getTrending(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponseTrending>() {
                            @Override
                            public void onNext(ResponseTrending response) {
                                // The payload goes to showData without checking isError.
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Continue-watching needs the user id. It is fetched through the cache, and its payload is
     * shown without an isError check.
     */
    public void getHighlightContinue(String sf,String tel,String uid) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("uid", uid)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                highlightsCache.getContinueWatching(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponseContinueWatching>() {
                            @Override
                            public void onNext(ResponseContinueWatching response) {
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Recommendations come straight from the service. Each response's data list is passed to
     * showData without checking isError.
     */
    public void getHighlightRecommendation(String sf, String tel,String uid) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("uid", uid)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        compositeDisposable.add(
                service.getHighLightRecommendation(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<VideoItem>>>() {
                            @Override
                            public void onNext(Response<List<VideoItem>> response) {
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Runs trending and recommendations together and hands the view one Pair, so both lists arrive
     * in a single showData call.
     */
    public void getCombineTrendingAndRecommendation(String sf, String tel, String uid) {
        view.showProgress();

        // Trending query: includes rdm=1 but no uid.
        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .put("rdm","1")
                .build();


        // Recommendation query: includes uid but no rdm, so the two endpoints get different key
        // sets from the same inputs.
        Map<String, String> recommendationParams = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("uid", uid)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        // Pairs the trending result with the recommendation result
        Observable<Pair<Response<List<VideoItem>>, Response<List<VideoItem>>>> combine = Observable.zip(
                service.getHighLightTrending(params),
                service.getHighLightRecommendation(recommendationParams),
                new BiFunction<Response<List<VideoItem>>, Response<List<VideoItem>>, Pair<Response<List<VideoItem>>, Response<List<VideoItem>>>>() {
                    // zip waits for one item from each source and pairs them in argument order,
                    // trending first. If either request fails, the zip errors and the other
                    // request is disposed.
                    @Override
                    public Pair<Response<List<VideoItem>>, Response<List<VideoItem>>> apply(Response<List<VideoItem>> videoAll, Response<List<VideoItem>> videoRecommend) throws Exception {
                        return new Pair<>(videoAll, videoRecommend);
                    }
                });

        compositeDisposable.add(
                combine.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Pair<Response<List<VideoItem>>, Response<List<VideoItem>>>>() {
                            @Override
                            public void onNext(Pair<Response<List<VideoItem>>, Response<List<VideoItem>>> responsePair) {
                                // The whole Pair, including any error responses inside it, goes to
                                // the view; unpacking and checking each side is left to the view.
                                view.showData(responsePair);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                // This path reports e.getMessage(), which can be null for
                                // throwables built without a message, unlike the toString used
                                // elsewhere in this class.
                                view.isError(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Fetches trending, recommendations and continue-watching in parallel and delivers them as one
     * HighlightCombine.
     */
    public void getCombineHighlight(String sf, String tel, String uid) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .put("rdm","1")
                .build();

        Map<String, String> recommendationParams = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("uid", uid)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        // Holds the same keys and values as recommendationParams but is built as its own map.
        Map<String, String> continueParams = createApiParams()
                .put("sf", sf)
                .put("tel", tel)
                .put("uid", uid)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();

        // The lambda arguments follow the order of the three sources. One emission is produced
        // only after all three answer, and a failure in any one sends the whole result to onError
        // with nothing shown.
        Observable<HighlightCombine> combine = Observable.zip(service.getHighLightTrending(params), service.getHighLightRecommendation(recommendationParams), service.getHighLightContinue(continueParams),
                (trending, recommendation, continueWatching) ->
                 new HighlightCombine(trending,recommendation,continueWatching));

        compositeDisposable.add(
                combine.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<HighlightCombine>() {
                            @Override
                            public void onNext(HighlightCombine highlightCombine) {
                                // The view gets the combined object in a single showData call; no
                                // isError check is made on any of the three responses.
                                view.showData(highlightCombine);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }
    /**
     * Loads the user's saved list through the cache, keyed by user id, and shows its data without
     * an isError check.
     */
    public void getPlaylist(String sf,String tel,String uid) {
        view.showProgress();
        Map<String, String> params = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel",tel)
                .put("uid",uid)
                .put("cc",myIp.getCountryCode())
                .build();
        compositeDisposable.add(
                highlightsCache.getMyList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponseMyList>() {
                            @Override
                            public void onNext(ResponseMyList response) {
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Loads hashtag titles with sf fixed to "KFILM" instead of a caller-supplied value.
     */
    public void getTitleHashtag(String tel,String uid) {
        view.showProgress();
        Map<String, String> params = createApiParams()
                .put("sf", "KFILM")
                .put("uid", uid)
                .put("tel",tel)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .build();
        compositeDisposable.add(
                highlightsCache.getHashtagTitle(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ResponseHashtagTitle>() {
                            @Override
                            public void onNext(ResponseHashtagTitle response) {
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

    /**
     * Same sequential pattern as getHighlightHome: one request per tag in list order via
     * concatMap. An error on any tag stops the rest, and an empty list completes at once.
     */
    public void getVideoHashtag(String TEL, List<TagModel> tag) {
        view.showProgress();
        compositeDisposable.add(
                Observable.fromIterable(tag)
                        .concatMap(tagModel -> this.videoHashtag(TEL,tagModel.tag))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<HighlightVideo>>() {
                            @Override
                            public void onNext(Response<HighlightVideo> response) {
                                // Each tag's data reaches the view as a separate showData call,
                                // without checking isError.
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }

    /**
     * Builds one tag's query with sf fixed to "KFILM" and a page size of 20 under the key
     * "offset", where highlightHome uses "o", and fetches it through the cache.
     */
    private Observable<ResponseHome> videoHashtag(String tel, String tag) {
        Map<String, String> params = createApiParams()
                .put("sf","KFILM")
                .put("tel", tel)
                .put("tag", tag)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .put("offset",String.valueOf(20))
                .build();
        return highlightsCache.getHashtagVideo(params);
    }

    /**
     * Fetches one hashtag's video list straight from the service. It sends the given id as "sr",
     * with sf fixed to "KFILM".
     */
    public void getHashtagVideoThematic(String TEL, String tag,int id) {
        view.showProgress();

        Map<String, String> params = createApiParams()
                .put("sf","KFILM")
                .put("tel", TEL)
                .put("tag", tag)
                .put("ch", "AND")
                .put("cc",myIp.getCountryCode())
                .put("sr", String.valueOf(id))
                .build();

        compositeDisposable.add(
                service.getHashtagVideoList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<HighlightVideo>>() {
                            @Override
                            public void onNext(Response<HighlightVideo> response) {
                                // The payload is passed on without checking isError.
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.isError(e.toString());
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );

    }

}
