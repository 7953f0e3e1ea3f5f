/*
 * Shared constants kept in one interface, so every caller compares the same string keys and
 * integer codes, grouped by prefix.
 */
package com.app.klikfilm.util;

/**
 * Fields declared in an interface are implicitly public static final, so a class can implement
 * Constant and use them without qualification.
 */
public interface Constant {
    String SVOD = "SVOD";
    String TVOD = "TVOD";
    String KFILM = "KFILM";
    String ACT_NONE = "NONE";
    String ACT_VIDEO = "VIDEO";
    String ACT_CONFERENCE = "CONFERENCE";
    int TVN_ID = 46;
    int FREE_LIMIT = 3;

    String OPS_REGISTER = "reg-kf";
    String OPS_RENEWAL = "renew-kf";
    String OPS_TVOD = "iod-kfp";
    String OPS_POINT_TVOD = "buytvod";

    String LIVE_ACTIVE = "ACTIVE";
    String LIVE_EXPIRED = "EXPIRED";
    String LIVE_NSY = "NSY";

    String EXT_thumbnail = "thumbnail";
    String EXT_is_member = "is_member_login";
    String EXT_cst = "cst";
    String EXT_series = "series";
    String EXT_category = "category";
    String EXT_sub_cat = "sub_cat";
    String EXT_vid = "vid";
    String EXT_telco = "telco_code";
    String EXT_fintech = "fintech_account";

    String MOD_HOME = "HOME";
    String MOD_DETAIL = "DETAIL";

    String RECT_NORMAL = "redirect_normal";
    String RECT_VOUCHER = "redirect_voucher";
    String RECT_PAYMENT = "redirect_payment";
    String RECT_PAYMENT_FINISH = "redirect_payment_finish";

    String TELCO_SEVEL = "SEVEL";
    /**
     * The four login-type codes 1 to 4 are distinct, so one int field can tell them apart.
     */
    int EXTERNAL_LOGIN = 4;
    int ACCOUNT = 1;
    int MSISDN = 2;
    int OTP_ACCOUNT = 3;

    /**
     * The PAY_ codes run 1 to 5 with no repeats, so a switch over them has one case per code.
     */
    int PAY_GOPAY = 1;
    int PAY_OVO = 2;
    int PAY_POINT = 3;
    int PAY_TELCO = 4;
    int PAY_DANA = 5;

    int ACTIVE = 1;
    int INACTIVE = 0;

    /**
     * DOWNLOADING, ENQUEUE and DONE are 0, 1 and 2, distinct states for a single download.
     */
    int DOWNLOADING = 0;
    int ENQUEUE = 1;
    int DONE = 2;

    // font size
    String PREF_font_size_title = "font_size_title";
    /**
     * PREF_ strings are preference keys, and the FONT_SIZE_ values are sizes stored or applied
     * under those keys.
     */
    String PREF_font_size_sinopsis = "font_size_sinopsis";
    int FONT_SIZE_SMALL = 14;
    int FONT_SIZE_MEDIUM = 16;
    int FONT_SIZE_LARGE = 19;
}
