package com.app.klikfilm.view;

import android.content.Context;

/**
 * What every presenter needs from its view: a context, and where errors go. A view that is itself
 * a context (an activity) answers with itself.
 */
public interface BaseView {
    default Context getContext() {
        return (Context) this;
    }

    void isError(String message);
}
