/*
 * Fetches the sticker list from the member chat service for a DataView and passes it to
 * view.showData on the main thread, with progress shown until completion or error. attachView must
 * be called first, since the fetch reads the view's context. The service is created inside each
 * getKwikkuSticker call, not at attach. Subscriptions go into a CompositeDisposable that only
 * destroy releases; detachView just drops the view reference.
 */
package com.app.klikfilm.presenter;

import android.widget.Toast;

import com.app.klikfilm.models.Sticker;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.KwikResponse;
import com.app.klikfilm.network.service.ChatService;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KwikkuPresenter implements BasePresenter<DataView> {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ChatService service;
    private DataView view;

    @Override
    public void attachView(DataView view) {
        this.view = view;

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
        // No default keys are added here, unlike the kids-mode flag in HighlightPresenter.
        return ApiParams.create();
    }

    public void getKwikkuSticker() {
        view.showProgress();
        // A new ChatService is built from the view's context on every call and replaces the field
        // each time.
        service = ServiceGenerator.createBaseKwikkuMember(view.getContext(), ChatService.class);

        compositeDisposable.add(
                service.getStickers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<KwikResponse<List<Sticker>>>() {
                            @Override
                            public void onNext(KwikResponse<List<Sticker>> response) {
                                // Only a non-null response gets past this branch to have its data
                                // shown.
                                if (response != null) {
                                    view.showData(response.getData());
                                } else {
                                    Toast.makeText(view.getContext(),response.getDesc(), Toast.LENGTH_SHORT).show();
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

}
