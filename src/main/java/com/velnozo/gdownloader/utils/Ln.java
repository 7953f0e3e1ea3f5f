/*
 * Writes debug and error messages to Android's Log under the fixed tag "GDownloader".
 */
package com.velnozo.gdownloader.utils;

import android.util.Log;

public class Ln {
    private static final String TAG = "GDownloader";

    public static final void d(String s){
        Log.d(TAG,s);
    }

    public static final void e(String s){
        Log.e(TAG,s);
    }
}
