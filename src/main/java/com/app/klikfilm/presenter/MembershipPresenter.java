/*
 * Runs each membership request the view asks for (carrier list, one-time codes, membership and
 * pay-per-view checks, promo details, logins, account activation, user info) and hands every
 * non-null result to the attached view's showData. Each request method follows the same path: show
 * progress, pick a service for its endpoint group, build a parameter map from createApiParams, run
 * the call on the io scheduler and deliver results on the Android main thread. attachView must
 * come first, because it sets the view and the preference store that every request reads. All
 * subscriptions go into one CompositeDisposable, and destroy cancels them together.
 */
package com.app.klikfilm.presenter;

import android.util.Pair;
import android.widget.Toast;

import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.PromoDetail;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.models.UserInfo;
import com.app.klikfilm.models.ValidationTVOD;
import com.app.klikfilm.models.member.LoginActive;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.response.ResponseOTP;
import com.app.klikfilm.network.response.verify.ResponseVerify;
import com.app.klikfilm.network.service.MembershipService;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

/**
 * Holds one view and one set of pending requests, so a single instance serves one screen at a
 * time.
 */
public class MembershipPresenter implements BasePresenter<DataView> {

    /**
     * Replaced at the start of every request with a service from the factory method that request
     * needs, so its value depends on the last call made.
     */
    private MembershipService service;
    /**
     * Collects every request's observer; once disposed, any observer added later is disposed at
     * once, so the presenter cannot start working requests after destroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until attachView and again after detachView; the request methods and their callbacks
     * use it without checking.
     */
    private DataView view;
    /**
     * Read by createApiParams, so it must be set by attachView before any request is built.
     */
    private PreferenceManager preferenceManager;

    /**
     * Stores the view and gets the preference store from the view's context; call this before any
     * request method.
     */
    @Override
    public void attachView(DataView view) {
        this.view = view;
        preferenceManager = PreferenceManager.getInstance(view.getContext());
    }

    /**
     * Clears only the view reference; requests already running keep going until destroy disposes
     * them.
     */
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * True from attachView until detachView, based only on whether a view reference is held.
     */
    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Cancels every request started through this presenter in one step.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Starts every request's parameters except loginExternal's; when the stored kidsModeIsActive
     * flag is true it adds km=1, and otherwise it adds nothing, since the flag defaults to false.
     */
    @Override
    public ApiParams createApiParams() {
        ApiParams apiParams = ApiParams.create();

        if (preferenceManager.getBoolean("kidsModeIsActive", false)) {
            apiParams.put("km", "1");
        }

        return apiParams;
    }

    /**
     * Asks for the carrier list with sf=KFILM; on success the view gets the list, and on an error
     * body only a short toast appears.
     */
    public void getTelco() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("sf", "KFILM")
                .build();

        // In every request the network call runs on the io scheduler and callbacks run on the main
        // thread, so view and Toast calls inside them touch the UI from the correct thread.
        compositeDisposable.add(
        service.getTelcoInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<TelcoItem>>>() {
                    @Override
                    public void onNext(Response<List<TelcoItem>> response) {
                        // A null emission is ignored, and progress is still hidden by onComplete.
                        if (response != null) {
                            if (!response.isError()) {
                                view.showData(response.getData());
                            } else {
                                // An error response reaches the user only as this toast; showData
                                // is not called and isError is not used for it.
                                Toast.makeText(view.getContext(), response.getError().getDesc(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Used by each request for a failed call: hides progress and passes the
                        // throwable's toString to the view as the error text.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Sends a one-time code request for the given number through the OTP service, with an extra
     * signature entry.
     */
    public void sendOtp (String msisdn) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("msisdn", msisdn)
                .build();

        // Adds the signature computed by HashUtil.md5 from the phone number with the flag true, on
        // top of the entries createApiParams gave.
        params.put("signature", HashUtil.md5(true, msisdn));
        // Removes any sig and t entries from the built map, so the OTP endpoint gets only the
        // entries set here.
        params.remove("sig");
        params.remove("t");

        // Any non-null OTP response goes to the view, whatever its status; the view must read the
        // status itself.
        compositeDisposable.add(
        service.otp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseOTP>() {
                    @Override
                    public void onNext(ResponseOTP responseOTP) {
                        if (responseOTP != null) {
                            view.showData(responseOTP);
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

    /**
     * Sends the session id and the entered code through the same otp endpoint used by sendOtp; sig
     * and t entries are removed the same way.
     */
    public void verifyOtp (String sessionId, String otp) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("sessionid", sessionId)
                .put("otp", otp)
                .build();

        params.remove("sig");
        params.remove("t");

        compositeDisposable.add(
        service.otp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseOTP>() {
                    @Override
                    public void onNext(ResponseOTP responseOTP) {
                        if (responseOTP != null) {
                            view.showData(responseOTP);
                            // Progress is hidden here only when the status code is not 0; with
                            // code 0 it stays shown, because onComplete below does nothing.
                            if (responseOTP.getStatus().getCode() != 0) {
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    // Left empty, so a successful verification (status code 0) never hides
                    // progress from this presenter.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Fetches membership details for a user id; the data reaches the view only when the status
     * equals "success" in any letter case.
     */
    public void getMembership(String uid) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .build();

        compositeDisposable.add(
        service.getMembershipInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<MembershipInfo>>() {
                    @Override
                    public void onNext(Response<MembershipInfo> response) {
                        if (response != null) {
                            // A status other than success is dropped without a message; progress
                            // is still hidden on completion.
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                view.showData(response.getData());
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

    /**
     * Checks pay-per-view access for one video with uid, vid and sf=KFILM, and passes the whole
     * non-null result to the view.
     */
    public void getTvod(String uid, String videoId) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("vid", videoId)
                .put("sf", "KFILM")
                .build();

        compositeDisposable.add(
        service.getTvodInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ValidationTVOD>() {
                    @Override
                    public void onNext(ValidationTVOD validationTVOD) {
                        if (validationTVOD != null) {
                            view.showData(validationTVOD);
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

    /**
     * Looks up a promo code under the pro key and passes the response's data to the view whenever
     * the response is non-null.
     */
    public void getPaymentDetail (String promoCode) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("pro", promoCode)
                .put("sf", "KFILM")
                .build();

        compositeDisposable.add(
        service.getPromoDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<PromoDetail>>() {
                    @Override
                    public void onNext(Response<PromoDetail> promoDetailResponse) {
                        if (promoDetailResponse != null) {
                            // The data part is passed on even if the response reports an error, so
                            // the view may get a null or partial value.
                            view.showData(promoDetailResponse.getData());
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

    /**
     * Runs the membership and pay-per-view checks for one user and gives the view both results as
     * one Pair.
     */
    public void checkMembership(String uid) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .build();

        // Membership info and TVOD validation are requested together and delivered as one pair
        Observable<Pair<Response<MembershipInfo>, ValidationTVOD>> memberCheck = Observable.zip(
                service.getMembershipInfo(params), service.getTvodInfo(params), Pair::new);

        // zip pairs the first emission of each call, so onNext fires once after both calls answer;
        // if either call fails, onError runs and neither result reaches the view. Both calls get
        // the same map, so the pay-per-view call is sent without a vid entry.
        compositeDisposable.add(
        memberCheck.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Pair<Response<MembershipInfo>, ValidationTVOD>>() {
                    @Override
                    public void onNext(Pair<Response<MembershipInfo>, ValidationTVOD> pair) {
                        if (pair != null) {
                            // Only the membership half decides success; the pay-per-view half is
                            // passed on as received inside the pair.
                            if (pair.first.getStatus().equalsIgnoreCase("success")) {
                                view.showData(pair);
                            } else {
                                // When membership status is not success, the user sees the
                                // membership response's description and the pay-per-view result is
                                // dropped.
                                Toast.makeText(view.getContext(), pair.first.getDesc(), Toast.LENGTH_SHORT).show();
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

    /**
     * Logs in with an email and, when given, a phone number; the parameters are built without
     * createApiParams, so km is never sent here.
     */
    public void loginExternal (String email, String msisdn) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        ApiParams apiParams = ApiParams.create();
        // A null msisdn leaves the key out entirely rather than sending an empty value.
        if (msisdn != null) {
            apiParams.put("msisdn", msisdn);
        }
        apiParams.put("e", email);
        apiParams.put("sf", "KFILM");

        Map<String, String> params = apiParams.build();

        compositeDisposable.add(
        service.loginExternal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<LoginActive>>() {
                    @Override
                    public void onNext(Response<LoginActive> externalLoginResponse) {
                        if (externalLoginResponse != null) {
                            view.showData(externalLoginResponse);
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

    /**
     * Links a phone number to a user id and passes the whole response to the view only when its
     * status is success.
     */
    public void loginMsisdn (String uid, String msisdn) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("msisdn", msisdn)
                .build();

        compositeDisposable.add(
        service.loginMsisdn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (response != null) {
                            // Failed statuses are dropped without a toast, unlike getTelco and
                            // checkMembership.
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                view.showData(response);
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

    /**
     * Asks whether a user's account is active; only a success status reaches the view, as the full
     * response.
     */
    public void checkAccountActivationStatus (String uid) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .build();

        compositeDisposable.add(
        service.checkAccountActivationStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (response != null) {
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                view.showData(response);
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

    /**
     * Sends an activation request with the user id and email; on success the view gets only the
     * LoginActive data, not the wrapper.
     */
    public void accountActivation (String uid, String email) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("e", email)
                .build();

        compositeDisposable.add(
        service.accountActivation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<LoginActive>>() {
                    @Override
                    public void onNext(Response<LoginActive> response) {
                        if (response != null) {
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                view.showData(response.getData());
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

    /**
     * Verifies a token against a phone number through the OTP service, signing the request with a
     * random prefix and a hash.
     */
    public void verify (String token, String msisdn) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), MembershipService.class);

        // Four-digit nonce, sent in front of the hash as the request signature
        int random = new SecureRandom().nextInt((9999-1000) + 1) + 1000;
        // nextInt(9000) returns 0 to 8999, and adding 1000 gives 1000 to 9999, so the nonce always
        // has four digits; the hash covers the fixed prefix, the number, the nonce and the token
        // in that order.
        String hash = HashUtil.md5(false, "YOUR_TOKEN_SECRET_KEY" + msisdn + random + token);
        // The signature is the nonce's digits followed by the hash; for example nonce 4821 gives
        // "4821" and then the hash string, so the reader can split off the first four characters.
        String sign = "" + random + hash;
        Map<String, String> params = createApiParams()
                .put("p", token)
                .put("m", msisdn)
                .put("a", sign)
                .build();
        // Drops any sig and t entries from the map, leaving p, m, a and possibly km.
        params.remove("sig");
        params.remove("t");

        compositeDisposable.add(
        service.verify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ResponseVerify>() {
                        @Override
                        public void onNext(ResponseVerify responseVerify) {
                            if (responseVerify != null) {
                                // The view gets the response only when both status and result are
                                // non-null; otherwise nothing is shown and progress is hidden on
                                // completion.
                                if (responseVerify.getStatus() != null) {
                                    if (responseVerify.getResult() != null) {
                                        view.showData(responseVerify);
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

    /**
     * Fetches profile data for a user id and passes only the data part to the view when the status
     * is success.
     */
    public void getUserInfo (String uid) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), MembershipService.class);

        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .build();

        compositeDisposable.add(
        service.getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<UserInfo>>() {
                    @Override
                    public void onNext(Response<UserInfo> userInfoResponse) {
                        // Only the showData call below depends on this test; a failed status is
                        // dropped without a message.
                        if (userInfoResponse.getStatus().equalsIgnoreCase("success"))
                        view.showData(userInfoResponse.getData());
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
