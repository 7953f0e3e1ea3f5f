/*
 * Backs the video screens of a DataView: detail, series, category lists, search, playlists,
 * packages, premieres and play-progress reporting. Every request goes through the single
 * VideoService built in attachView. Each method builds a string map, mostly starting from
 * createApiParams, runs the call on an io thread and handles the result on the main thread,
 * routing it to view.showData, view.isError or a short Toast. Most methods show progress first;
 * progress is hidden in onComplete or onError. attachView must run before any request method,
 * since service, view, preferenceManager and myIp are all set there.
 */
package com.app.klikfilm.presenter;

import android.widget.Toast;

import com.app.klikfilm.models.GenericCategory;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.VideoByCategory;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.premier.Premier;
import com.app.klikfilm.models.series.SeriesData;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.service.VideoService;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class VideoPresenter implements BasePresenter<DataView> {
    private VideoService service;
    private PreferenceManager preferenceManager;
    /**
     * Every request joins this container; destroy disposes it, after which any newly added request
     * is cancelled as soon as it is added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataView view;
    private MyIP myIp;

    @Override
    public void attachView(DataView view) {
        this.view = view;
        preferenceManager = PreferenceManager.getInstance(view.getContext());
        // Built once per attach and shared by all request methods, so a request made before
        // attachView has no service to call.
        service = ServiceGenerator.createBaseService(view.getContext(), VideoService.class);
        // This stored MyIP record gives the cc value that most requests send.
        myIp = PreferenceManager.getInstance(view.getContext()).getJson(MyIP.class);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    @Override
    public ApiParams createApiParams() {
        ApiParams params = ApiParams.create();
        // Most request maps start from this object, so with kidsModeIsActive stored as true those
        // requests also carry km=1; playDuration and playOffline build their own maps and never
        // include it.
        if (preferenceManager.getBoolean("kidsModeIsActive", false)) {
            params.put("km", "1");
        }

        return params;
    }

    public void getDetail(String application, String tel, int categoryId, int vid, int cst, String token,
                          String tok, boolean isFreePreview) {
        view.showProgress();
        // cst and categoryId (sent as subCat) go out as decimal strings, and a null tok is sent as
        // an empty string, so the tok key is present on every detail request.
        ApiParams createParam = createApiParams()
                .put("sf", application)
                .put("ch", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("cst", String.valueOf(cst))
                .put("subCat", String.valueOf(categoryId))
                .put("vid", String.valueOf(vid))
                .put("eme", "WIDEVINE")
                .put("cc", myIp.getCountryCode())
                .put("tok", (tok == null) ? "" : tok);

        // A free preview adds the z and fr keys, each with an empty value; otherwise neither key
        // is sent.
        if (isFreePreview) {
            createParam.put("z", "")
                    .put("fr", "");
        }

        Map<String, String> map = createParam.build();
        // The network call runs on an io thread and the callbacks below run on the main thread, so
        // they may update the view directly.
        compositeDisposable.add(service.videoDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<VideoDetail>>() {
                    @Override
                    public void onNext(Response<VideoDetail> videoDetailResponse) {
                        // Only a non-error response with non-null data reaches showData; an error
                        // reports its code as text through isError, and a success without data
                        // shows nothing, though onComplete still hides the progress.
                        if (videoDetailResponse != null) {
                            if (!videoDetailResponse.isError()) {
                                if (videoDetailResponse.getData() != null)
                                    view.showData(videoDetailResponse.getData());
                            } else {
                                view.isError(String.valueOf(videoDetailResponse.getError().getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are terminal and only one runs per subscription,
                        // so each hides the progress on its own.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void getSeries(String sf, String tel, int seriesId) {
        view.showProgress();
        // seriesId is sent under srid; unlike getDetail, this request has no uid or tok key.
        Map<String, String> map = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel", tel)
                .put("srid", String.valueOf(seriesId))
                .put("cc", myIp.getCountryCode())
                .build();
        compositeDisposable.add(service.videoSeries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<SeriesData>>() {
                    @Override
                    public void onNext(Response<SeriesData> seriesDataResponse) {
                        // Same routing as getDetail: data goes to showData, the error code goes to
                        // isError, and a success with null data leaves the view unchanged.
                        if (!seriesDataResponse.isError()) {
                            if (seriesDataResponse.getData() != null)
                                view.showData(seriesDataResponse.getData());
                        } else {
                            view.isError(String.valueOf(seriesDataResponse.getError().getCode()));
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
                }));
    }

    public void getVideoByCategory(String app, String tel, int category, int offSet,
                                   int maxItem, String shuffleList, int exVid) {
        view.showProgress();
        // The category id travels as subCat; paging and exclusion keys are added below only when
        // asked for.
        ApiParams apiParam = createApiParams()
                .put("sf", app)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc", myIp.getCountryCode())
                .put("subCat", String.valueOf(category));

        // -1 means "leave out": offSet 20, maxItem 10 and exVid -1 send sr=20 and offset=10 with
        // no exVid key, while offSet -1 drops both paging keys whatever maxItem is.
        if (offSet != -1) {
            apiParam.put("sr", String.valueOf(offSet))
                    .put("offset", String.valueOf(maxItem));
        }

        // A real video id here, for example 55, is sent as exVid=55.
        if (exVid != -1)
            apiParam.put("exVid", String.valueOf(exVid));

        Map<String, String> map = apiParam.build();
        compositeDisposable.add(service.videoByCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<VideoByCategory>>() {
                    @Override
                    public void onNext(Response<VideoByCategory> videoByCategoryResponse) {
                        if (videoByCategoryResponse != null) {
                            // Server-side errors show their desc in a short Toast instead of going
                            // through isError, and on success the data is passed to showData
                            // without a null check.
                            if (!videoByCategoryResponse.isError()) {
                                view.showData(videoByCategoryResponse.getData());
                            } else {
                                Toast.makeText(view.getContext(), videoByCategoryResponse.getError().getDesc(), Toast.LENGTH_SHORT).show();
                            }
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
                }));
    }

    public void getCategory(String application, String tel) {
        view.showProgress();
        Map<String, String> map = createApiParams()
                .put("sf", application)
                .put("tel", tel)
                .put("ch", "AND")
                .put("cc", myIp.getCountryCode())
                .build();
        // Handled on the main thread like the other requests, so the Toast below can use the
        // view's context.
        compositeDisposable.add(service.getCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<GenericCategory>>() {
                    @Override
                    public void onNext(Response<GenericCategory> genericCategoryResponse) {
                        // Same split as getVideoByCategory: the error desc goes to a Toast, and
                        // isError is reached only through onError.
                        if (!genericCategoryResponse.isError()) {
                            view.showData(genericCategoryResponse.getData());
                        } else {
                            Toast.makeText(view.getContext(), genericCategoryResponse.getError().getDesc(), Toast.LENGTH_SHORT).show();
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
                }));
    }

    public void search(String application, String tel, String keyword, int filterBy, int category, String lang) {
        view.showProgress();

        // The keyword is sent as kwd.
        Map<String, String> map = createApiParams()
                .put("sf", application)
                .put("tel", tel)
                .put("ch", "AND")
                .put("kwd", keyword)
                .put("cc", myIp.getCountryCode())
                .build();
        compositeDisposable.add(service.search(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<VideoByCategory>>() {
                    @Override
                    public void onNext(Response<VideoByCategory> searchResponse) {
                        // Success is judged by the status text, matched ignoring case, so
                        // "SUCCESS" also counts; the view receives only the content of the data,
                        // and any other status shows nothing, though onComplete still hides the
                        // progress.
                        if (searchResponse.getStatus().equalsIgnoreCase("success"))
                            view.showData(searchResponse.getData().getContent());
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
                }));
    }

    public void popularSearch(String token, int sort) {
        view.showProgress();
        // Uses the fixed sf value KFILM, sends the token argument under tel and the sort order
        // under o.
        Map<String, String> map = createApiParams()
                .put("sf", "KFILM")
                .put("ch", "AND")
                .put("tel", token)
                .put("o", String.valueOf(sort))
                .put("cc", myIp.getCountryCode())
                .build();
        compositeDisposable.add(service.popularSearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<VideoByCategory>>() {
                    @Override
                    public void onNext(Response<VideoByCategory> popularSearchResponse) {
                        // A null response is skipped; otherwise the same case-insensitive status
                        // check as search decides whether the content is shown.
                        if (popularSearchResponse != null) {
                            if (popularSearchResponse.getStatus().equalsIgnoreCase("success"))
                                view.showData(popularSearchResponse.getData().getContent());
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
                }));
    }

    public void playDuration(String vid, long duration, long currentDuration, boolean is) {
        // Reports playback position with a bare map, so there is no kids-mode key and no
        // showProgress before the call. The TreeMap keeps keys sorted. Example: vid "7", duration
        // 5400, currentDuration 1200 and is true give cs=1200, dur=5400, fn=1 and id=7.
        Map<String, String> map = new TreeMap();
        map.put("id", vid);
        map.put("dur", String.valueOf(duration));
        map.put("cs", String.valueOf(currentDuration));
        if (is) {
            map.put("fn", "1");
        }

        compositeDisposable.add(service.playDuration(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response playDuration) {
                        // The whole Response object, not its data, is passed to showData.
                        view.showData(playDuration);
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
                }));
    }

    public void getPlaylist(String sf, String tel, String token) {
        view.showProgress();
        // Besides the usual keys, the user is identified by token under uid; no offset or paging
        // keys are sent.
        Map<String, String> map = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("cc", myIp.getCountryCode())
                .build();
        compositeDisposable.add(service.getPlaylist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<VideoByCategory>>() {
                    @Override
                    public void onNext(Response<VideoByCategory> videoByCategoryResponse) {
                        // Errors show their desc in a Toast; on success the data goes to showData
                        // without a null check.
                        if (!videoByCategoryResponse.isError()) {
                            view.showData(videoByCategoryResponse.getData());
                        } else {
                            Toast.makeText(view.getContext(), videoByCategoryResponse.getError().getDesc(), Toast.LENGTH_SHORT).show();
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
                }));
    }

    public void addToPlaylist(String sf, String tel, String token, int vid) {
        view.showProgress();
        // addToPlaylist and removePlaylist build identical maps (sf, ch, tel, uid, vid, plus km in
        // kids mode) with no cc key, and differ only in the service call.
        Map<String, String> map = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("vid", String.valueOf(vid))
                .build();
        compositeDisposable.add(service.addPlaylist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response playlist) {
                        // The raw Response goes to showData whatever its status; failures of the
                        // call itself arrive in onError.
                        view.showData(playlist);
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
                }));
    }

    public void removePlaylist(String sf, String tel, String token, int vid) {
        view.showProgress();
        Map<String, String> map = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("vid", String.valueOf(vid))
                .build();
        compositeDisposable.add(service.removePlaylist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response playlist) {
                        // As in addToPlaylist, the view receives the raw Response unchanged.
                        view.showData(playlist);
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
                }));
    }

    public void getPackage(int txValue) {
        view.showProgress();
        // txValue is sent under vid with the fixed sf value KFILM; no tel, uid or cc key is
        // included.
        Map<String, String> map = createApiParams()
                .put("sf", "KFILM")
                .put("ch", "AND")
                .put("vid", String.valueOf(txValue))
                .build();
        compositeDisposable.add(service.userPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<PaymentInformation>>() {
                    @Override
                    public void onNext(Response<PaymentInformation> cloudPackageResponse) {
                        if (cloudPackageResponse != null) {
                            // Status is matched ignoring case; any other status shows the error
                            // desc in a Toast.
                            if (cloudPackageResponse.getStatus().equalsIgnoreCase("success"))
                                view.showData(cloudPackageResponse.getData());
                            else
                                Toast.makeText(view.getContext(), cloudPackageResponse.getError().getDesc(), Toast.LENGTH_SHORT).show();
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
                }));
    }

    public void playOffline(String id) {
        // Like playDuration, this sends a bare TreeMap holding only id, with no kids-mode key and
        // no progress shown before the call.
        Map<String, String> map = new TreeMap();
        map.put("id", id);

        compositeDisposable.add(service.playOffline(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (response != null) {
                            // This status check is case-sensitive, so "SUCCESS" would show
                            // nothing, unlike the ignore-case checks in search and getPackage; a
                            // non-success status is ignored silently.
                            if (response.getStatus().equals("success"))
                                view.showData(response);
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
                }));
    }

    public void getGalaPremier(String sf, String tel, String token, String activationCode, String code) {
        view.showProgress();
        // activationCode is sent under code and the code argument under tok, with a null code
        // becoming an empty string.
        Map<String, String> map = createApiParams()
                .put("sf", sf)
                .put("ch", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("code", activationCode)
                .put("eme", "WIDEVINE")
                .put("cc", myIp.getCountryCode())
                .put("tok", (code == null) ? "" : String.valueOf(code))
                .build();
        compositeDisposable.add(service.galaPremier(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Premier>>() {
                    @Override
                    public void onNext(Response<Premier> premierResponse) {
                        if (premierResponse != null) {
                            // Case-sensitive success check: the premiere data goes to showData,
                            // and any other status shows the error desc in a Toast.
                            if (premierResponse.getStatus().equals("success")) {
                                view.showData(premierResponse.getData());
                            } else {
                                Toast.makeText(view.getContext(), premierResponse.getError().getDesc(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            view.isError(String.valueOf(premierResponse.getError().getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures hide the progress and pass the exception text to
                        // isError, as in every other request here.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }
}
