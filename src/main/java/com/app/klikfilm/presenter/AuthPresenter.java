/*
 * Runs the app's sign-in and account flows against remote services and reports each outcome to one
 * attached DataView. Every request method follows the same path: show progress, build a service
 * from ServiceGenerator, put a parameter map on top of createApiParams, then subscribe on the io
 * scheduler and deliver results on the Android main thread. Results go to view.showData, failures
 * go to view.isError with the throwable's text, and progress is hidden on completion or error. All
 * subscriptions sit in one CompositeDisposable, which detachView clears and destroy disposes.
 * attachView must run first because it sets the view and the preference store that createApiParams
 * reads.
 */
package com.app.klikfilm.presenter;

import android.text.TextUtils;

import com.app.klikfilm.models.Login;
import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.Register;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.service.AuthService;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AuthPresenter implements BasePresenter<DataView> {

    private DataView view;
    /**
     * Every request method reassigns this to the service it needs before using it, so it only
     * holds the service of the most recent call.
     */
    private AuthService service;
    private PreferenceManager preferenceManager;
    /**
     * Created with the presenter. Once destroy disposes it, anything added later is disposed at
     * once, so a destroyed presenter cannot start requests that reach the view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
        // The preference store comes from the view's context. createApiParams, and so every
        // request method that calls it, depends on this being set by attachView first.
        this.preferenceManager = PreferenceManager.getInstance(view.getContext());
    }

    @Override
    public void detachView() {
        // Pending requests end with the view, so no callback reaches a detached screen.
        compositeDisposable.clear();
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        // Unlike the clear in detachView, dispose is final: the composite cancels its current
        // subscriptions and also any that are added afterwards.
        compositeDisposable.dispose();
    }

    @Override
    public ApiParams createApiParams() {
        // This is the base map for every request except getIdentityNetwork, which sends no
        // ApiParams at all.
        ApiParams params = ApiParams.create();
        // Kids mode is read again on each call, so toggling it affects the next request. When it
        // is off, the km key is left out rather than set to another value.
        if (preferenceManager.getBoolean("kidsModeIsActive", false)) {
            params.put("km", "1");
        }
        return params;
    }

    public void getIdentityNetwork() {
        view.showProgress();
        // Uses the IP-specific base service and passes only a fixed string argument, with no
        // ApiParams map.
        service = ServiceGenerator.createBaseServiceIP(AuthService.class);
        compositeDisposable.add(service.getIdentityNetwork("YOUR_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MyIP>() {
                    @Override
                    public void onNext(MyIP ip) {
                        // Progress stays visible here; it is hidden only once onComplete or
                        // onError fires.
                        view.showData(ip);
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

    public void generateAccessToken(String deviceUdId) {
        view.showProgress();
        // Built from the plain base service with the view's context, while each member-account
        // request below uses createBaseServiceMember.
        service = ServiceGenerator.createBaseService(view.getContext(), AuthService.class);
        // For example, with kids mode on and a device id d1, the map carries km=1, sf=KFILM and
        // uid=d1.
        Map<String, String> params = createApiParams()
                .put("sf", "KFILM")
                .put("uid", deviceUdId)
                .build();

        compositeDisposable.add(service.generateAccessToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Token>>() {
                    @Override
                    public void onNext(Response<Token> jsonResponse) {
                        // Only a success status with a non-null payload passes the Token itself to
                        // the view. A success status without data reports the response's desc as
                        // an error. Any other status reaches the view only through the
                        // hideProgress in onComplete.
                        if (jsonResponse != null) {
                            if (jsonResponse.getStatus().equalsIgnoreCase("success")) {
                                if (jsonResponse.getData() != null) {
                                    view.showData(jsonResponse.getData());
                                } else {
                                    view.isError(jsonResponse.getDesc());
                                }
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

    public void login(String email, String password, String uid) {
        view.showProgress();
        // Each method from here on builds its service with createBaseServiceMember and hands the
        // whole Response, not just its data, to showData, so the view has to check the status
        // itself.
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params = createApiParams()
                .put("e", email)
                .put("pwd", password)
                .put("sf", uid)
                .build();

        compositeDisposable.add(service.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Login>>() {
                    @Override
                    public void onNext(Response<Login> registerResponse) {
                        view.showData(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown before progress is hidden, the reverse of the order
                        // used in getIdentityNetwork and generateAccessToken.
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void verifyAccount(String email, String otp) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params = createApiParams()
                .put("uid", email)
                .put("o", otp)
                .build();

        compositeDisposable.add(service.verifyOtp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Register>>() {
                    @Override
                    public void onNext(Response<Register> registerResponse) {
                        view.showData(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void register(String email, String password, String phone) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params;
        // TextUtils.isEmpty treats both null and an empty string as empty, so msisdn is added only
        // for a phone of at least one character. Otherwise the map holds just the email and
        // password.
        if (!TextUtils.isEmpty(phone)) {
            params = createApiParams()
                    .put("e", email)
                    .put("pwd", password)
                    .put("msisdn", phone)
                    .build();
        } else {
            params = createApiParams()
                    .put("e", email)
                    .put("pwd", password)
                    .build();
        }

        compositeDisposable.add(service.register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Login>>() {
                    @Override
                    public void onNext(Response<Login> registerResponse) {
                        view.showData(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void forgotPassword(String email) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params = createApiParams()
                .put("e", email)
                .build();

        compositeDisposable.add(service.forgotPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Register>>() {
                    @Override
                    public void onNext(Response<Register> registerResponse) {
                        view.showData(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void forgotPasswordActivation(String email, String otp) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params = createApiParams()
                .put("o", otp)
                .put("uid", email)
                .build();

        // Saves the built map's t entry as the timestamp preference before the request is
        // subscribed, so it is stored whether or not the activation later succeeds.
        PreferenceManager.getInstance(view.getContext()).setString("timestamp", params.get("t"));

        compositeDisposable.add(service.forgotPasswordActivation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Register>>() {
                    @Override
                    public void onNext(Response<Register> registerResponse) {
                        view.showData(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void changePassword(String email, String newPassword, String otp) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        // Uses the same uid and o keys as verifyAccount, plus the new password under n.
        Map<String, String> params = createApiParams()
                .put("uid", email)
                .put("o", HashUtil.md5(false, otp))
                .put("n", newPassword)
                .build();

        compositeDisposable.add(service.changePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Register>>() {
                    @Override
                    public void onNext(Response<Register> response) {
                        // Like the other member calls, the view gets the whole Response.
                        view.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void sendReactivation(String uid) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), AuthService.class);
        Map<String, String> params = createApiParams()
                .put("e", uid)
                .build();

        compositeDisposable.add(service.reactivation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Register>>() {
                    @Override
                    public void onNext(Response<Register> jsonResponse) {
                        view.showData(jsonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.isError(e.toString());
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }
}
