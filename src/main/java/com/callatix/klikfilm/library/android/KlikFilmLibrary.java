package com.callatix.klikfilm.library.android;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class KlikFilmLibrary {

    private static KlikFilmLibrary instance;

    /**
     * A native method that is implemented by the 'klikfilm' native library,
     * which is packaged with this application.
     */
    private native String getSignature(String data);

    /**
     * Get the natively generated signature of a request
     *
     * @param params GET/POST parameters of a request
     * @return the signature
     */
    public String getSignature(Map<String, String> params) {
        // Copying into a TreeMap joins keys in ascending order, whatever the caller's map type.
        Map<String, String> sortedParams = new TreeMap<>(params);
        final StringBuilder toBeSignedBuilder = new StringBuilder();
        if (sortedParams.size() > 0) {
            Iterator<String> paramsIterator = sortedParams.keySet().iterator();
            while (paramsIterator.hasNext()) {
                final String key = paramsIterator.next();
                // Any "sig" key, in any case, is left out so the signature never covers itself.
                if (!key.equalsIgnoreCase("sig")) {
                    if (toBeSignedBuilder.length() > 0) {
                        // For {a=1, b=2} the signed text is "a~~1||b~~2".
                        toBeSignedBuilder.append("||");
                    }
                    toBeSignedBuilder.append(key).append("~~").append(sortedParams.get(key));
                }
            }
        }

        return getSignature(toBeSignedBuilder.toString());
    }

    private KlikFilmLibrary() {
        // Loads the native library when the single instance is first created.
        System.loadLibrary("klikfilm");
    }

    public static KlikFilmLibrary getInstance() {
        if (instance == null) {
            instance = new KlikFilmLibrary();
        }
        return instance;
    }
}
