/*
 * Gives the app a stable subscriber identifier and keeps the phone number, operator code,
 * membership, registration flag and access token in the shared preferences file. On the first
 * getInstance call the constructor runs init. init takes the SIM's subscriber ID when it can be
 * read; otherwise it uses a stored ID, or a newly generated 32-character random one. init also
 * caches the telco code and membership. getTel separately maps a phone-number prefix, in 08 or 62
 * form, to a short operator code. Most getters read preferences afresh, but getCardIMSI and
 * getMembership return fields cached at init or by setMembership.
 */
package com.app.klikfilm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.klikfilm.http.ServiceFactory;

import java.util.Random;

public class SIMCardUtil {
    private static final String TAG = "SIMCardUtil";

    public static final String KEY_UID = "uid";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_MSISDN = "msisdn";
    public static final String KEY_TELCOCODE = "telcocode";
    public static final String KEY_MSISDN_REG = "msisdn_reg";
    public static final String KEY_MEMBERSHIP = "membership";
    public static final String KEY_TOK = "tok";

    /**
     * Singleton: the first Context given wins, and later ones are ignored.
     */
    static SIMCardUtil instance;

    String imsi;
    String telcoCode = "Default";
    String membership;
    PreferenceManager pref;

    Context appContext;

    public SIMCardUtil(Context appContext) {
        this.appContext = appContext;
        init();
    }

    public static SIMCardUtil getInstance(Context appContext) {
        if (instance == null)
            instance = new SIMCardUtil(appContext);
        return instance;
    }

    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    /**
     * Each of the n characters is drawn uniformly by java.util.Random from the 36 in
     * ALLOWED_CHARACTERS (10 digits plus 26 lowercase letters). A 32-character ID therefore has
     * 36^32 possible values.
     */
    private static String getRandomString(final int sizeOfRandomString) {
        final Random random = new Random();
        final StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    private void init() {
        // When the build fingerprint starts with "generic", a fixed ID is used and the telephony
        // service is not queried.
        if (Build.FINGERPRINT.startsWith("generic")) {
            imsi = "510091234567890";
        } else {
            TelephonyManager tel = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId throws SecurityException when the app lacks the required permission.
            // The exception is swallowed, so imsi stays null and falls through to the stored or
            // random ID below.
            try {
                imsi = tel.getSubscriberId();
            } catch (SecurityException e) {
            }
        }
        pref = PreferenceManager.getInstance(appContext);
        telcoCode = pref.getString(KEY_TELCOCODE, "DEF");
        // Fallback order is the stored KEY_UID first, then a fresh random ID. The random ID is
        // saved, so the same ID comes back on later launches unless that key is removed.
        if (TextUtils.isEmpty(imsi)) {
            imsi = pref.getString(KEY_UID, null);
            if (TextUtils.isEmpty(imsi)) {
                imsi = getRandomString(32);
                pref.setString(KEY_UID, imsi);
            }
        }
        membership = pref.getString(KEY_MEMBERSHIP, ServiceFactory.MEMBER_NONE);
    }

    public String getCardIMSI() {
        return imsi;
    }

    public String getMSISDN() {
        return pref.getString(KEY_MSISDN, null);
    }

    /**
     * Prefix groups are checked in a fixed order, and the first match returns. Null, or any
     * unmatched number, gives "DEF". Example: "62812..." matches "62812" in the first group and
     * yields "tsel"; "0896..." reaches the fourth group and yields "3id". A number written with a
     * leading "+62" matches no group.
     */
    public static String getTel(String msisdn) {
        if (msisdn == null) {
            return ("DEF");
        } else if (msisdn.startsWith("0811") || msisdn.startsWith("0812") || msisdn.startsWith("0813") || msisdn.startsWith("0821") || msisdn.startsWith("0822") || msisdn.startsWith("0823") || msisdn.startsWith("0851") || msisdn.startsWith("0852") || msisdn.startsWith("0853")

                || msisdn.startsWith("62811") || msisdn.startsWith("62812") || msisdn.startsWith("62813") || msisdn.startsWith("62821") || msisdn.startsWith("62822") || msisdn.startsWith("62823") || msisdn.startsWith("62851")
                || msisdn.startsWith("0852") || msisdn.startsWith("62853")) {
            return ("tsel");
        } else if (msisdn.startsWith("0814") || msisdn.startsWith("0815") || msisdn.startsWith("0816") || msisdn.startsWith("0855") || msisdn.startsWith("0856") || msisdn.startsWith("0857") || msisdn.startsWith("0858")

                || msisdn.startsWith("62814") || msisdn.startsWith("62815") || msisdn.startsWith("62816")
                || msisdn.startsWith("62855") || msisdn.startsWith("62856") || msisdn.startsWith("62857") || msisdn.startsWith("62858")) {
            return ("isat");
        } else if (msisdn.startsWith("0817") || msisdn.startsWith("0818") || msisdn.startsWith("0818") || msisdn.startsWith("0831") || msisdn.startsWith("0832") || msisdn.startsWith("0838") || msisdn.startsWith("0859") || msisdn.startsWith("0877") || msisdn.startsWith("0878")

                || msisdn.startsWith("62817") || msisdn.startsWith("62818") || msisdn.startsWith("62818")
                || msisdn.startsWith("62831") || msisdn.startsWith("62832") || msisdn.startsWith("62838") || msisdn.startsWith("62859") || msisdn.startsWith("62877") || msisdn.startsWith("62878")) {
            return ("xl");
        } else if (msisdn.startsWith("0896") || msisdn.startsWith("0897") || msisdn.startsWith("0898") || msisdn.startsWith("0899")

                || msisdn.startsWith("62896") || msisdn.startsWith("62897") || msisdn.startsWith("62898")
                || msisdn.startsWith("62899")) {
            return ("3id");
        } else if (msisdn.startsWith("0881") || msisdn.startsWith("0882") || msisdn.startsWith("0883") || msisdn.startsWith("0884") || msisdn.startsWith("0885") || msisdn.startsWith("0886") || msisdn.startsWith("0887")

                || msisdn.startsWith("62881") || msisdn.startsWith("62882") || msisdn.startsWith("62883")
                || msisdn.startsWith("62884") || msisdn.startsWith("62885") || msisdn.startsWith("62886") || msisdn.startsWith("62887")) {
            return ("smart");
        } else {
            return ("DEF");
        }
    }

    /**
     * The number is written by setString with apply, then again with commit. commit writes
     * synchronously, so the value is on disk by the time this method returns.
     */
    public void setMSISDN(String MSISDN) {
        pref.setString(KEY_MSISDN, MSISDN);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(KEY_MSISDN, MSISDN);
        edit.commit();
    }

    /**
     * Also updates the cached field, so getMembership sees the change at once. It uses the same
     * apply-then-commit pairing as setMSISDN.
     */
    public void setMembership(String membership) {
        this.membership = membership;
        pref.setString(KEY_MEMBERSHIP, membership);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(KEY_MEMBERSHIP, membership);
        edit.commit();
    }

    public void setTelcoCode(String telcoCode) {
        pref.setString(KEY_TELCOCODE, telcoCode);
    }

    public void setMsisdnRegistered(boolean v) {
        pref.setBoolean(KEY_MSISDN_REG, v);
    }

    public void setAccessToken(String v) {
        pref.setString(KEY_TOK, v);
    }

    public String getMembership() {
        return membership;
    }

    /**
     * Reads preferences on every call and defaults to "DEF", the same code getTel returns for an
     * unmatched number.
     */
    public String getTelcoCode() {
        return pref.getString(KEY_TELCOCODE, "DEF");
    }

    public String getAccessToken() {
        return pref.getString(KEY_TOK, null);
    }

    /**
     * Returns false until setMsisdnRegistered(true) has been called.
     */
    public boolean isMsisdnRegistered() {
        return pref.getBoolean(KEY_MSISDN_REG, false);
    }

}
