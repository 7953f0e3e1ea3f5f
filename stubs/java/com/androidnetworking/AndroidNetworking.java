/*
 * Stand-in for Fast Android Networking (com.androidnetworking, not served): the app only
 * initialises it; its downloads run through util.download.
 */
package com.androidnetworking;

import android.content.Context;

public final class AndroidNetworking {
    private static Context context;

    private AndroidNetworking() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
