/*
 * Wraps one private SharedPreferences file behind a process-wide singleton. It offers typed
 * getters and setters, a generic save for boxed primitives, and JSON storage of whole objects
 * keyed by their class's simple name. getInstance must run once with a Context before any other
 * method, because every accessor reads the static sharedPreference it fills. Writes go through
 * apply, so the in-memory values change at once and the disk write is queued asynchronously.
 */
package com.app.klikfilm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PreferenceManager {
    private static final String prefName = "KlikFilm";
    public static final String KEY_STATUS_ACTIVATION_ACCOUNT = "statusActivation";
    public static final String KEY_STATUS_SCHEDULE = "statusSchedule";
    public static final String KEY_TOKEN_ACCESS = "token";
    public static final String KEY_USERNAME_LIVECHAT = "KEY_USERNAME_LIVECHAT";
    public static final String KEY_KIDS_MODE_PIN = "kidsModePin";
    public static final String KEY_KIDS_MODE_IS_ACTIVE = "kidsModeIsActive";
    public static final String KEY_FREE_MODE = "freeMode";
    public static final String KEY_FREE_LIMIT = "freeLimit";

    /**
     * Static and shared by every caller. It is set only on the first getInstance call, so a
     * Context passed in later is ignored.
     */
    private static SharedPreferences sharedPreference;
    private static Gson gson = new Gson();

    private static PreferenceManager sinPref;

    /**
     * Not synchronized, so two threads racing on the first call could each build an instance,
     * though both open the same named file.
     */
    public static PreferenceManager getInstance(Context context) {
        if (sinPref == null) {
            sinPref = new PreferenceManager();
            sharedPreference = context.getSharedPreferences(prefName, Context
                    .MODE_PRIVATE);
        }
        return sinPref;
    }

    public String getString(String key, String defValues) {
        return sharedPreference.getString(key, defValues);
    }

    public int getInt(String key, int defValues) {
        return sharedPreference.getInt(key, defValues);
    }

    /**
     * The default is an int widened to long, so callers can only pass defaults within int range.
     */
    public long getLong(String key, int defValue) {
        return sharedPreference.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreference.getBoolean(key, defValue);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor e = sharedPreference.edit();
        e.putString(key, value);
        e.apply();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Only String, Boolean, Integer and Long values are stored. Any other type, or null, matches
     * no branch, so apply commits an empty edit and the key is left unchanged.
     */
    public void savePreference(String key, Object object) {
        SharedPreferences.Editor edit = sharedPreference.edit();

        if (object instanceof String) {
            edit.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            edit.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            edit.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            edit.putLong(key, (Long) object);
        }

        edit.apply();
    }

    public SharedPreferences getPreference(){
        return  sharedPreference;
    }

    public SharedPreferences.Editor edit() {
        return sharedPreference.edit();
    }

    /**
     * The key is the class's simple name, so two classes with the same simple name in different
     * packages share one slot. A null dto passes null to putString, which SharedPreferences treats
     * as removing the key.
     */
    public void saveJson(Object dto, Class cls) {
        if (dto != null) {
            String json = gson.toJson(dto);
            setString(cls.getSimpleName(), json);
        } else {
            setString(cls.getSimpleName(), null);
        }
    }

    /**
     * Returns null when nothing is stored or the text is empty. For example, after saveJson(null,
     * cls) the key is gone, getString yields null, and Gson is never called.
     */
    public <T> T getJson(Class<T> cls) {
        String json = getString(cls.getSimpleName(), null);
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, cls) : null;
    }

    /**
     * Wipes every key in the file, including keys written by other helpers that use this same
     * instance.
     */
    public void clear() {
        sharedPreference.edit().clear().apply();
    }

    public void clear(String key) {
        sharedPreference.edit().remove(key).apply();
    }

}
