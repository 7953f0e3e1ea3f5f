/*
 * Turns app-level calls into asynchronous HTTP requests and routes every outcome into a
 * CallBackWrapper. Most public methods build a parameter map through createApiParams, which adds
 * the kids-mode flag read from PreferenceManager. Each then gets a fresh APIService from
 * ServiceFactory and enqueues the Call. Retrofit's callbacks pass the parsed body to
 * handleOnResponse, or the network error to handleOnFailure, and both translate it into onResponse
 * or onFailure followed by onComplete. sendPasskeyThree instead goes to the billing host and
 * rewraps its BillingThreeResponse as a PasskeyResponse before the same handling.
 */
package com.app.klikfilm.http;

import android.content.Context;
import android.util.Log;

import com.app.klikfilm.http.pojo.AbResponse;
import com.app.klikfilm.http.pojo.BillingThreeResponse;
import com.app.klikfilm.http.pojo.CommonResponse;
import com.app.klikfilm.http.pojo.GeneralInfoResponse;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.MSISDNResponse;
import com.app.klikfilm.http.pojo.PasskeyResponse;
import com.app.klikfilm.http.pojo.TelcoResponse;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;
import com.app.klikfilm.util.PreferenceManager;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Requester {

    private static final String androidChannel = "AND";
    private static final String DRM_CHANNEL = "WIDEVINE";

    /**
     * Used for transport errors, for a missing body and for exceptions caught in handleOnResponse,
     * so callers cannot tell these cases apart by message text.
     */
    private static final String connectionErrorMessage = "Connection error. Please check your internet connection!";

    /**
     * Values for getGeneralInfo's type argument, which is sent as the ty parameter.
     */
    public static final String GENERAL_INFO_TOU_TYPE = "TOU";
    public static final String GENERAL_INFO_CONTACT_US_TYPE = "CONTACT";
    public static final String GENERAL_INFO_FAQ_TYPE = "FAQ";

    private CompositeDisposable compositeDisposable;
    private PreferenceManager preferenceManager;
    /**
     * Shared instance, created lazily by getInstance. It keeps whichever Context arrived first.
     */
    private static Requester instance;
    private Context context;


    /**
     * The constructor is public, so code may also create instances outside getInstance.
     */
    public Requester(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        preferenceManager = PreferenceManager.getInstance(context);
    }

    /**
     * Only the first call's Context is stored. Later calls return that same instance and ignore
     * their argument.
     */
    public static Requester getInstance(Context context) {
        if (instance == null) {
            instance = new Requester(context);
        }
        return instance;
    }

    /**
     * The channel is fixed to "AND". sr and offset are sent as decimal strings, so sr 20 and
     * offset 40 become "20" and "40". APIService puts all of these into the URL query of a POST.
     */
    public void getWatchLater(String sf, String tel, String uid, String tok, int sr, int offset, CallBackWrapper callBack) {
        Map<String, String> params = createApiParams()
                .put(Params.sf, sf)
                .put(Params.tel, tel)
                .put(Params.ch, "AND")
                .put(Params.uid, uid)
                .put(Params.tok, tok)
                .put(Params.sr, String.valueOf(sr))
                .put(Params.offset, String.valueOf(offset))
                .build();
        // Building a new APIService here also builds a new OkHttpClient, used for this one request
        // only.
        Call<VideoListByCatResponse> call = ServiceFactory.createService().getWatchLater(params);
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread.
        call.enqueue(new Callback<VideoListByCatResponse>() {
            @Override
            public void onResponse(Call<VideoListByCatResponse> call, Response<VideoListByCatResponse> response) {
                // Retrofit gives a null body for non-2xx replies, and handleOnResponse turns that
                // into the connection error message.
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<VideoListByCatResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
    }

    /**
     * Same identity fields as getWatchLater but without paging, with vid naming the video. These
     * are sent as form fields.
     */
    public void deleteWatchLater(String sf, String tel, String uid, String tok, int vid, CallBackWrapper callBack) {
        Map<String, String> params = createApiParams()
                .put(Params.sf, sf)
                .put(Params.tel, tel)
                .put(Params.ch, "AND")
                .put(Params.uid, uid)
                .put(Params.tok, tok)
                .put(Params.vid, String.valueOf(vid))
                .build();
        Call<CommonResponse> call = ServiceFactory.createService().deleteWatchLater(params);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
    }

    public void getTelcoInfo(CallBackWrapper callBack) {
        // Only sf, fixed to "KFILM", is sent, plus km when kids mode is on.
        Map<String, String> params = createApiParams().put(Params.sf, "KFILM").build();
        Call<TelcoResponse> call = ServiceFactory.createService().getTelcoInfo(params);
        call.enqueue(new Callback<TelcoResponse>() {
            @Override
            public void onResponse(Call<TelcoResponse> call, Response<TelcoResponse> response) {
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<TelcoResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
    }


    /**
     * Sends only msisdn as a form field. Returning the enqueued Call lets a caller cast it back
     * and cancel the request.
     */
    public Object getMembershipStatus(String msisdn, String amount, CallBackWrapper callBack) {
        Map<String, String> param = createApiParams().put(Params.msisdn, msisdn)
                .build();
        Call<MSISDNResponse> call = ServiceFactory.createService().getTelcoMembership(param);
        call.enqueue(new Callback<MSISDNResponse>() {
            @Override
            public void onResponse(Call<MSISDNResponse> call, Response<MSISDNResponse> response) {
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<MSISDNResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
        return call;
    }

    public Object sendPasskey(String pass, CallBackWrapper callBack) {

        // Built step by step instead of chained. The result is the createApiParams map with pass
        // added.
        ApiParams params = createApiParams();
        params.put(Params.pass, pass);
        Call<PasskeyResponse> call = ServiceFactory.createService().getPassKey(params.build());
        call.enqueue(new Callback<PasskeyResponse>() {
            @Override
            public void onResponse(Call<PasskeyResponse> call, Response<PasskeyResponse> response) {
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<PasskeyResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
        return call;
    }

    /**
     * Uses a plain HashMap instead of createApiParams, so no km kids-mode flag is sent. The
     * request goes to the client from ServiceFactory.createBilling2.
     */
    public Object sendPasskeyThree(final String phone, String voucher, CallBackWrapper callBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("msisdn", phone);
        params.put("voucher", voucher);
        Call<BillingThreeResponse> call = ServiceFactory.createBilling2().passVmKey(params);
        call.enqueue(new Callback<BillingThreeResponse>() {
            @Override
            public void onResponse(Call<BillingThreeResponse> call, Response<BillingThreeResponse> response) {
                BillingThreeResponse body = response.body();
                // Error responses carry no body
                if (body == null || body.status == null) {
                    // Same order as handleOnFailure, onFailure then onComplete. Returning here
                    // avoids reading a null status below.
                    callBack.onFailure(new Throwable(connectionErrorMessage));
                    callBack.onComplete();
                    return;
                }
                PasskeyResponse passkeyResponse = new PasskeyResponse();
                // Billing status code 0 becomes "success" and any other code becomes "failed", so
                // code 2 gives "failed". Callers receive the same PasskeyResponse shape as
                // sendPasskey returns.
                passkeyResponse.status = body.status.code != 0 ? "failed" : "success";
                passkeyResponse.desc = body.status.desc;
                PasskeyResponse.Data data = new PasskeyResponse.Data();
                // msisdn is filled from the phone argument, not from the billing reply.
                data.msisdn = phone;
                passkeyResponse.data = data;
                handleOnResponse(passkeyResponse, callBack);
            }

            @Override
            public void onFailure(Call<BillingThreeResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
        return call;
    }

    /**
     * A null body makes isSuccess throw a NullPointerException, which is caught and reported with
     * connectionErrorMessage. An exception thrown inside the wrapper's own onResponse is caught
     * the same way, so onFailure can follow onResponse. onComplete runs after the try/catch on the
     * success, server-error and caught-exception paths.
     */
    private void handleOnResponse(AbResponse response, CallBackWrapper wrapper) {
        try {
            if (response.isSuccess()) {
                wrapper.onResponse(new IResponse<>(response));
            } else {
                // A body that parses but reports failure surfaces the server's own error text
                // instead of the fixed connection message.
                wrapper.onFailure(new Throwable(response.getErrorMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            wrapper.onFailure(new Throwable(connectionErrorMessage));
        }
        wrapper.onComplete();
    }

    private void handleOnFailure(Throwable t, CallBackWrapper wrapper) {
        // The real cause is only logged. Callers always receive connectionErrorMessage.
        Log.d("Requester", "ErrorRes->" + t.getMessage());
        wrapper.onFailure(new Throwable(connectionErrorMessage));
        wrapper.onComplete();
    }

    public void getGeneralInfo(String type, CallBackWrapper callBack) {
        // type goes out as ty. The GENERAL_INFO_* constants above supply "TOU", "CONTACT" or
        // "FAQ".
        Map<String, String> param = createApiParams()
                .put(Params.ty, type).build();
        Call<GeneralInfoResponse> call = ServiceFactory.createService().getGeneralInfo(param);
        call.enqueue(new Callback<GeneralInfoResponse>() {
            @Override
            public void onResponse(Call<GeneralInfoResponse> call, Response<GeneralInfoResponse> response) {
                handleOnResponse(response.body(), callBack);
            }

            @Override
            public void onFailure(Call<GeneralInfoResponse> call, Throwable t) {
                handleOnFailure(t, callBack);
            }
        });
    }

    /**
     * Starting point for every chained request's parameters. When the kidsModeIsActive preference
     * is true it adds km=1. When that preference is false or unset it adds nothing, not km=0.
     */
    private ApiParams createApiParams() {
        ApiParams apiParams = ApiParams.create();
        boolean isKidsModeActive = preferenceManager.getBoolean("kidsModeIsActive", false);
        if (isKidsModeActive) {
            apiParams.put("km", "1");
        }
        return apiParams;
    }

    /**
     * Wire names for request parameters, and several differ from their Java names. email sends
     * "e", password sends "pwd" and callback sends "cb". Both o and otp send "o", while myOtp
     * sends "otp".
     */
    public static class Params {

        public static final String ch = "ch";
        public static final String tel = "tel";
        public static final String tok = "tok";
        public static final String sf = "sf";
        public static final String d = "d";
        public static final String o = "o";
        public static final String callback = "cb";
        public static final String exVid = "exVid";
        public static final String vid = "vid";
        public static final String p = "p";
        public static final String myOtp = "otp";
        public static final String otp = "o";
        public static final String sessionId = "sessionid";
        public static final String uid = "uid";
        public static final String kwd = "kwd";
        public static final String ty = "ty";
        public static final String mdn = "mdn";

        public static final String a = "a";
        public static final String action = "action";
        public static final String token = "token";
        public static final String signature = "signature";

        public static final String m = "m";
        public static final String email = "e";
        public static final String newpass = "n";
        public static final String password = "pwd";
        public static final String t = "t";
        public static final String cst = "cst";
        public static final String cs = "cs";
        public static final String mod = "mod";
        public static final String ip = "ip";
        public static final String frmt = "frmt";
        public static final String cc = "cc";
        public static final String fn = "fn";
        public static final String eme = "eme";
        public static final String dur = "dur";
        public static final String cat = "cat";
        public static final String subCat = "subCat";
        public static final String offset = "offset";
        public static final String sort = "sort";
        public static final String pro = "pro";
        public static final String id = "id";
        public static final String sr = "sr";
        public static final String param = "param";
        public static final String km = "km";
        public static final String code = "code";
        public static final String msisdn = "msisdn";
        public static final String rdm = "rdm";
        public static final String trxid = "trxid";
        public static final String pin = "pin";
        public static final String pkg = "pkg";
        public static final String tag = "tag";
        public static final String pass = "pass";

    }
}
