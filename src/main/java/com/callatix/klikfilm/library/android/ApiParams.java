/*
 * Collects request parameters sorted by key. On build it adds a Unix-seconds timestamp under "t"
 * and a "sig" signature computed from the whole map by the native-backed library singleton.
 */
package com.callatix.klikfilm.library.android;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public final class ApiParams {

    private Map<String, String> paramsMap;

    private ApiParams() {
        paramsMap = new TreeMap<>();
    }

    public static ApiParams create() {
        return new ApiParams();
    }

    public String get(String key) {
        return paramsMap.get(key);
    }

    public ApiParams put(String key, String value) {
        paramsMap.put(key, value);
        return this;
    }

    public int size() {
        return paramsMap.size();
    }

    /**
     * Mutates and returns the same map, so a later build overwrites "t" and recomputes "sig".
     */
    public Map<String, String> build() {
        paramsMap.put("t", Long.toString(new Date().getTime() / 1000));
        paramsMap.put("sig", KlikFilmLibrary.getInstance().getSignature(paramsMap));
        return paramsMap;
    }
}
