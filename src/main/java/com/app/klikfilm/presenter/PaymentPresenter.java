/*
 * Sends payment, voucher and point requests for an attached DataView and reports each result back
 * to it. Each public request method shows progress, asks ServiceGenerator for a PaymentService and
 * stores it in the shared service field. It then builds a parameter map and subscribes on the io
 * scheduler, delivering on the Android main thread. Every subscription goes into one
 * CompositeDisposable. Results reach the view through showData, failures through isError, and
 * progress is hidden on completion or error. A view must be attached when a request method is
 * called and while its callbacks run, because both use the view field directly.
 */
package com.app.klikfilm.presenter;

import android.content.Context;
import android.util.Log;

import com.app.klikfilm.models.Gopay;
import com.app.klikfilm.models.HistoryPoint;
import com.app.klikfilm.models.Point;
import com.app.klikfilm.models.PointFaq;
import com.app.klikfilm.models.PointTrans;
import com.app.klikfilm.models.Trx;
import com.app.klikfilm.models.Veritrans;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.service.PaymentService;
import com.app.klikfilm.util.HashUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.UnixFormat;
import com.app.klikfilm.view.DataView;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Presenter whose request methods all share two objects: one view reference and one
 * CompositeDisposable. The annotation covers the raw Response observer in voucher and the generic
 * calls on the view; the presenter keeps no per-request state beyond the reused service field.
 */
@SuppressWarnings("unchecked")
public class PaymentPresenter implements BasePresenter<DataView> {


    /**
     * Reassigned by each request method before its call, so it always holds the service built for
     * the most recent request; earlier in-flight calls keep the instance they were started with.
     */
    private PaymentService service;
    /**
     * Set by attachView and cleared by detachView; isViewAttached reports whether it is non-null.
     */
    private DataView view;

    /**
     * Created once in the constructor and holds every request subscription until destroy disposes
     * them all; in RxJava 2, any subscription added after that is disposed at once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Singleton preference store; its only use here is the kids-mode flag read in createApiParams.
     */
    private PreferenceManager preferenceManager;

    /**
     * Creates no service here; each request method builds its own service from the attached view's
     * context.
     */
    public PaymentPresenter(Context context){
        preferenceManager = PreferenceManager.getInstance(context);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Starts the parameter builder used by most request methods. When the boolean preference
     * kidsModeIsActive is true, it adds km=1. A missing preference counts as false, so km is left
     * out. creditCard and reqVideoPoint build their own TreeMap instead, so they never send km.
     */
    @Override
    public ApiParams createApiParams() {
        ApiParams apiParams = ApiParams.create();
        if (preferenceManager.getBoolean("kidsModeIsActive",false)) {
            apiParams.put("km","1");
        }
        return apiParams;
    }

    /**
     * Requests a token from the service built by createMidtransService and passes the seven
     * arguments straight to it without createApiParams. The HTTP call succeeding is not enough:
     * the body's own status code decides between showData and isError.
     */
    public void getToken(String uid, String vid, String sf, String fname, String useremail, String userphone, String usermsisdn) {
        view.showProgress();
        service = ServiceGenerator.createMidtransService(view.getContext(), PaymentService.class);
        compositeDisposable.add(service.getToken(uid,vid,sf,fname,useremail,userphone, usermsisdn)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Veritrans>() {
            @Override
            public void onNext(Veritrans data) {
                // For example, a body with status code 201 or 404 goes to isError with its status
                // message rather than to showData, and hideProgress still runs afterwards in
                // onComplete.
                if (data.getStatusCode() == 200){
                    view.showData(data);
                }else{
                    view.isError(data.getStatusMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden before the error is shown here, while most other methods
                // report the error first; either way, both calls happen once per failure.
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
     * Sends the caller's string as the single value under key param. The TreeMap is built by hand,
     * so this request never carries the kids-mode flag.
     */
    public void creditCard(String data) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        TreeMap<String,String> params = new TreeMap<>();
        params.put("param",data);
        compositeDisposable.add(service.creditCardService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Trx>>() {
            @Override
            public void onNext(Response<Trx> data) {
                view.showData(data);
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

    /**
     * The sf value is always KFILM, whatever the caller passes. pkg and vid identify what is being
     * paid for with points.
     */
    public void point(String uid, String vid, String pkg) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("vid", vid)
                .put("sf", "KFILM")
                .put("pkg", pkg)
                .build();
        compositeDisposable.add(service.pointService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Point>>() {
            @Override
            public void onNext(Response<Point> data) {
                // A non-null body goes to showData; otherwise the view gets the literal message
                // error, and onComplete still hides progress.
                if (data != null) {
                    view.showData(data);
                }else{
                    view.isError("error");
                }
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

    /**
     * Same parameter set as gopay (uid, sf, msisdn, pkg, vid, cb), but sent to danaService. The
     * response is typed as Response<Gopay>.
     */
    public void dana(String uid, String msisdn, String pkg, String vid, String cb) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("pkg", pkg)
                .put("vid", vid)
                .put("cb", cb)
                .build();
        compositeDisposable.add(service.danaService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Gopay>>() {
            @Override
            public void onNext(Response<Gopay> data) {
                view.showData(data);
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

    /**
     * The promo variant of dana: it adds pro and frmt but sends no pkg key, unlike gopayPromo,
     * which keeps pkg.
     */
    public void danaPromo(String uid, String msisdn, String promo, String frmt, String vid, String cb) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("vid", vid)
                .put("cb", cb)
                .put("pro", promo)
                .put("frmt", frmt)
                .build();
        compositeDisposable.add(service.danaPromoService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Gopay>>() {
            @Override
            public void onNext(Response<Gopay> data) {
                view.showData(data);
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

    /**
     * Builds the wallet request with uid, fixed sf KFILM, msisdn, pkg, vid and cb. The response is
     * forwarded unchecked to showData.
     */
    public void gopay(String uid, String msisdn, String pkg, String vid, String cb) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("pkg", pkg)
                .put("vid", vid)
                .put("cb", cb)
                .build();
        compositeDisposable.add(service.gopayService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Gopay>>() {
            @Override
            public void onNext(Response<Gopay> data) {
                view.showData(data);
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

    /**
     * Same keys as gopay plus pro for the promo code and frmt. Both are passed through exactly as
     * given.
     */
    public void gopayPromo(String uid, String msisdn, String pkg, String vid, String cb, String promo, String frmt) {
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("pkg", pkg)
                .put("vid", vid)
                .put("cb", cb)
                .put("pro", promo)
                .put("frmt", frmt)
                .build();
        compositeDisposable.add(service.gopayPromoService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Gopay>>() {
            @Override
            public void onNext(Response<Gopay> data) {
                view.showData(data);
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

    /**
     * Uses the service from createPaymentService rather than createBaseServiceMember, and sends no
     * cb key. The result is typed as Response<Trx>, like creditCard.
     */
    public void ovo(String uid, String msisdn, String pkg, String vid) {
        view.showProgress();
        service = ServiceGenerator.createPaymentService(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("pkg", pkg)
                .put("vid", vid)
                .build();
        compositeDisposable.add(service.ovoService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Trx>>() {
            @Override
            public void onNext(Response<Trx> data) {
                view.showData(data);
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

    /**
     * The ovo request plus pro and frmt, sent to ovoPromoService on the same payment service.
     */
    public void ovoPromo(String uid, String msisdn, String pkg, String vid, String promo, String frmt) {
        view.showProgress();
        service = ServiceGenerator.createPaymentService(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("sf", "KFILM")
                .put("msisdn", msisdn)
                .put("pkg", pkg)
                .put("vid", vid)
                .put("pro", promo)
                .put("frmt", frmt)
                .build();
        compositeDisposable.add(service.ovoPromoService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<Trx>>() {
            @Override
            public void onNext(Response<Trx> data) {
                view.showData(data);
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

    /**
     * Only uid is added, so the map holds one or two entries depending on kids mode.
     */
    public void pointHistory(String uid){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .build();
        compositeDisposable.add(service.pointHistory(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<PointTrans>>() {
            @Override
            public void onNext(Response<PointTrans> data) {
                if (data != null) {
                    view.showData(data);
                }else{
                    view.isError("error");
                }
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

    /**
     * Sends only what createApiParams adds. With kids mode off, the map is empty.
     */
    public void pointFaq(){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .build();
        compositeDisposable.add(service.pointFaq(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<List<PointFaq>>>() {
            @Override
            public void onNext(Response<List<PointFaq>> data) {
                if (data != null) {
                    view.showData(data);
                }else{
                    view.isError("error");
                }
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

    /**
     * Asks the OTP-based service for the point balance of mdn. Instead of relying on builder-added
     * fields, it attaches its own signature built from a random three-digit number.
     */
    public void getPoint(String mdn){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), PaymentService.class);
        Map<String,String> params = createApiParams()
                .put("mdn",mdn)
                .build();

        Random r = new Random();
        // nextInt(900) yields 0 to 899, so n is always a three-digit value from 100 to 999.
        int n = r.nextInt(900)+100;
        Log.e("RANDOM",""+n);
        // Hashes the concatenation fpoin + mdn + n + getpoin + n. For mdn 0812 and n 457, the
        // input is fpoin0812457getpoin457.
        String signature = HashUtil.md5(false,"fpoin"+mdn+String.valueOf(n)+"getpoin"+String.valueOf(n));
        // The n that was hashed is prefixed to the digest. Continuing the example, the signature
        // is 457 followed by the hash text, so the three leading characters are always the number
        // used in the hash.
        signature=String.valueOf(n)+signature;

        Log.e("SIGNATURE",signature);
        // The action value must match the word placed inside the hashed string (getpoin); changing
        // one without the other would send a signature that no longer corresponds to the request.
        params.put("action","getpoin");
        params.put("signature",signature);
        // Removes sig and t from the built map before sending. A remove on an absent key leaves
        // the map unchanged.
        params.remove("sig");
        params.remove("t");

        compositeDisposable.add(service.checkPoint(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<String>>() {
            @Override
            public void onNext(Response<String> data) {
                view.showData(data);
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
     * Buys an item with points through the same checkPoint endpoint as getPoint. It uses the
     * action buytvod, which is also embedded in the hashed string.
     */
    public void buyWithPoint(String mdn, String id){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), PaymentService.class);
        Map<String,String> params = createApiParams()
                .put("mdn",mdn)
                .build();

        Random r = new Random();
        int n = r.nextInt(900)+100;
        Log.e("RANDOM",""+n);
        // Same scheme as getPoint with buytvod in place of getpoin. For mdn 0812 and n 300, the
        // hashed input is fpoin0812300buytvod300, and the signature is 300 followed by its hash.
        String signature = String.valueOf(n)+
                HashUtil.md5(false,"fpoin"+mdn+String.valueOf(n)+"buytvod"+String.valueOf(n));

        Log.e("SIGNATURE",signature);
        Log.e("TIMENOW",UnixFormat.getCurrentTimeStamp("YMMd"));

        // The transaction id joins the current timestamp, formatted with pattern YMMd, to -kfp and
        // the caller's id. For id 55, it ends in -kfp55. The timestamp is computed again here,
        // separately from the logged one.
        String trxId = UnixFormat.getCurrentTimeStamp("YMMd")+"-kfp"+id;

        params.put("action","buytvod");
        params.put("trxid",trxId);
        params.put("signature",signature);
        params.remove("sig");
        params.remove("t");

        compositeDisposable.add(service.checkPoint(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<String>>() {
            @Override
            public void onNext(Response<String> data) {
                view.showData(data);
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
     * Fetches point transaction history with action last10trx, signed the same way as getPoint,
     * but calls historyPoint. The result is typed as a list of HistoryPoint.
     */
    public void getHistoryPoint(String mdn){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceOtp(view.getContext(), PaymentService.class);
        Map<String,String> params = createApiParams()
                .put("mdn",mdn)
                .build();

        Random r = new Random();
        int n = r.nextInt(900)+100;
        Log.e("RANDOM",""+n);
        String signature = String.valueOf(n)+
                HashUtil.md5(false,"fpoin"+mdn+String.valueOf(n)+"last10trx"+String.valueOf(n));

        Log.e("SIGNATURE",signature);

        params.put("action","last10trx");
        params.put("signature",signature);
        params.remove("sig");
        params.remove("t");

        compositeDisposable.add(service.historyPoint(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<List<HistoryPoint>>>() {
            @Override
            public void onNext(Response<List<HistoryPoint>> data) {
                // Unlike the other methods, this passes only the inner list from getData to the
                // view, not the whole Response wrapper.
                view.showData(data.getData());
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
     * Redeems a voucher code for uid through the payment service. The raw Response type means the
     * view receives it without a generic payload type.
     */
    public void voucher(String uid, String code) {
        view.showProgress();
        service = ServiceGenerator.createPaymentService(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("code", code)
                .put("sf", "KFILM")
                .build();
        compositeDisposable.add(service.voucherService(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response>() {
            @Override
            public void onNext(Response data) {
                view.showData(data);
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

    /**
     * Sends uid and id to pointPremier, with the optional km flag. A null body is reported as the
     * message error.
     */
    public void reqPremierPoint(String uid,String id){
        view.showProgress();
        service = ServiceGenerator.createBaseServiceMember(view.getContext(), PaymentService.class);
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("id", id)
                .build();
        compositeDisposable.add(service.pointPremier(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<PointTrans>>() {
            @Override
            public void onNext(Response<PointTrans> data) {
                if (data != null) {
                    view.showData(data);
                }else{
                    view.isError("error");
                }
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

    /**
     * Gets its service from createMemberService, which takes only the context and no class. The
     * request has the same uid and id keys as reqPremierPoint but targets pointChatPremier.
     */
    public void reqChatPremierPoint(String uid,String id){
        view.showProgress();
        service = ServiceGenerator.createMemberService(view.getContext());
        Map<String, String> params = createApiParams()
                .put("uid", uid)
                .put("id", id)
                .build();
        compositeDisposable.add(service.pointChatPremier(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Response<PointTrans>>() {
            @Override
            public void onNext(Response<PointTrans> data) {
                if (data != null) {
                    view.showData(data);
                }else{
                    view.isError("error");
                }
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

    /**
     * Reports video points for uid and id through the member service. The map is built by hand, so
     * km is never sent.
     */
    public void reqVideoPoint(String uid,String id,long dur ,long cs){
        view.showProgress();
        service = ServiceGenerator.createMemberService(view.getContext());
        TreeMap<String,String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("id",id);
        // The longs are sent as decimal strings; for example, dur 120000 becomes 120000. The
        // TreeMap keeps the keys sorted as cs, dur, id, uid.
        params.put("dur",String.valueOf(dur));
        params.put("cs",String.valueOf(cs));
        compositeDisposable.add(service.pointVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<PointTrans>>() {
                    @Override
                    public void onNext(Response<PointTrans> data) {
                        // Same null handling as the other point requests: showData for a body, the
                        // literal error message otherwise, and hideProgress still runs in
                        // onComplete.
                        if (data != null) {
                            view.showData(data);
                        }else{
                            view.isError("error");
                        }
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
