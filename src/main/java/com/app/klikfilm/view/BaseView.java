package com.app.klikfilm.view;

import android.content.Context;

/**
 * What every presenter needs from its view.
 */
public interface BaseView {
    Context getContext();
}
