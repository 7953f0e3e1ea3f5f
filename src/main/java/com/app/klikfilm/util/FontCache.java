package com.app.klikfilm.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    // Map that holds all the loaded typefaces
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    /**
     * @param name    the name of the asset inside the assets path, e.g. bold.otf
     * @param context the context needed only here for assets access
     * @return return the required typeface. may be null if file is not existent.
     */
    public static Typeface get(String name, Context context) {
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(),  name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
