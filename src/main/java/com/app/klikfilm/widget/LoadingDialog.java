/*
 * Wraps a title-less, non-cancelable dialog holding the loading layout, with a transparent window
 * background so only the layout shows. dismiss checks isShowing first, so calling it twice or
 * before show does nothing.
 */
package com.app.klikfilm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import net.klikfilm.app.R;

/**
 * A modal dialog with the loading layout, shown while a request runs.
 */
public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_loading);
        dialog.setCancelable(false);
        // The window is null-checked before its background is set.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
