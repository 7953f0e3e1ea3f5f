package com.app.klikfilm.view;

import android.app.Activity;

import net.klikfilm.app.R;

/**
 * The loading screen of the older screens: it fills the activity until the activity sets its own
 * content, which replaces it, so it needs no dismiss.
 */
public class LoadingDialog {

    public static void show(Activity activity) {
        activity.setContentView(R.layout.layout_loading);
    }
}
