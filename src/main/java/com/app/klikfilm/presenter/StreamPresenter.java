/*
 * Requests live-stream adverts for a DataView screen. attachView stores the view and loads the
 * preference store and the saved MyIP record. Each ad method then builds a LiveStreamService,
 * fills a parameter map that starts from createApiParams, and runs the call on an io thread, with
 * results delivered on the Android main thread. All subscriptions go into one CompositeDisposable,
 * which detachView clears and destroy disposes. attachView must run before any request method,
 * because those methods read view, preferenceManager and myIp without checking them.
 */
package com.app.klikfilm.presenter;

import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.ads.Ads;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.service.LiveStreamService;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StreamPresenter implements BasePresenter<DataView> {
    private LiveStreamService service;
    private PreferenceManager preferenceManager;
    /**
     * One container for every request started here, so a single call can cancel them all;
     * detachView clears it and leaves it usable if a view attaches again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataView view;
    private MyIP myIp;

    @Override
    public void attachView(DataView view) {
        this.view = view;
        preferenceManager = PreferenceManager.getInstance(view.getContext());
        // The stored MyIP record supplies the cc value of both ad requests, so it is read once per
        // attach rather than on each call.
        myIp = PreferenceManager.getInstance(view.getContext()).getJson(MyIP.class);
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
        // Unlike clear(), dispose() is final: any request added afterwards is cancelled as soon as
        // it is added.
        compositeDisposable.dispose();
    }

    @Override
    public ApiParams createApiParams() {
        // Every ad request map starts from this object, so with kidsModeIsActive stored as true
        // each request also carries km=1; when the flag is false or unset, the starting map has no
        // keys.
        ApiParams params = ApiParams.create();
        if (preferenceManager.getBoolean("kidsModeIsActive", false)) {
            params.put("km", "1");
        }

        return params;
    }

    public void liveTv() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), LiveStreamService.class);
    }

    public void scheduleTv() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), LiveStreamService.class);
    }

    public void playLiveTv() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), LiveStreamService.class);
    }

    public void adsVideo(int application, String sf, String tel, String token, int vid) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), LiveStreamService.class);
        // Integer arguments become decimal strings, so application 3 and vid 42 are sent as a=3
        // and vid=42; sf goes out under acc, token under uid, and the country code comes from the
        // MyIP read in attachView.
        Map<String, String> map = createApiParams()
                .put("a", String.valueOf(application))
                .put("acc", sf)
                .put("cc", myIp.getCountryCode())
                .put("ch", "AND")
                .put("ip", "AND")
                .put("tel", tel)
                .put("uid", token)
                .put("vid", String.valueOf(vid))
                .build();
        // subscribeOn moves the network call to an io thread and observeOn brings every callback
        // back to the main thread, where the view may be touched.
        compositeDisposable.add(service.adsLiveStream(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Ads>>() {
                    @Override
                    public void onNext(Response<Ads> adsResponse) {
                        // A response with no data is reported through isError with its desc turned
                        // to text; progress is still hidden afterwards by onComplete.
                        if (adsResponse.getData() != null) {
                            view.showData(adsResponse.getData());
                        } else {
                            view.isError(String.valueOf(adsResponse.getDesc()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are terminal and only one of them runs per
                        // subscription, so each hides the progress itself.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void adsBanner(String token, String tel, String os) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), LiveStreamService.class);
        // Same flow as adsVideo with a smaller map: os goes out under mod, and there is no a or
        // vid key.
        Map<String, String> map = createApiParams()
                .put("uid", token)
                .put("ch", "AND")
                .put("mod", os)
                .put("tel", tel)
                .put("cc", myIp.getCountryCode())
                .build();
        compositeDisposable.add(service.adsBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Ads>>() {
                    @Override
                    public void onNext(Response<Ads> adsResponse) {
                        if (adsResponse.getData() != null) {
                            view.showData(adsResponse.getData());
                        } else {
                            view.isError(String.valueOf(adsResponse.getDesc()));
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
}
