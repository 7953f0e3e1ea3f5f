/*
 * Replaces an activity's whole content with the shared loading layout.
 */
package com.app.klikfilm.widget;

import android.app.Activity;

import net.klikfilm.app.R;

public class ViewUtil {
    public static void initLoadingView(Activity activity) {
        activity.setContentView(R.layout.layout_loading);
    }
}
