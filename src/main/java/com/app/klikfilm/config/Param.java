/*
 * Holds the key names used in request parameter maps, each constant equal to its own name, plus
 * androidChannel, which is a value rather than a key.
 */
package com.app.klikfilm.config;

public class Param {

    public static final String androidChannel = "AND";

    public static final String id = "id";
    public static final String offset = "offset";
    public static final String code = "code";
    public static final String pass = "pass";
    public static final String cc = "cc";
    /**
     * HighlightsCache reads "cat", "uid" and "tel" by literal strings, not through these
     * constants, so changing a value here would not change its cache keys.
     */
    public static final String cat = "cat";
    public static final String sc = "sc";
    public static final String sr = "sr";
    public static final String vid = "vid";
    public static final String ch = "ch";
    public static final String d = "d";
    public static final String sort = "sort";
    public static final String kwd = "kwd";
    public static final String exVid = "exVid";
    public static final String msisdn = "msisdn";
    public static final String tel = "tel";
    public static final String pin = "pin";

    public static final String token = "token";
    public static final String ty = "ty";
    public static final String km = "km";
    public static final String eme = "eme";
    public static final String subCat = "subCat";
    public static final String uid = "uid";


    public static final String dur = "dur";
    public static final String cst = "cst";
    public static final String tok = "tok";
    public static final String sf = "sf";


}
