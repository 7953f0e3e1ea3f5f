/*
 * Declares callbacks for a touch surface: showing or hiding views, a single touch, and four
 * vertical swipes.
 */
package com.app.klikfilm.listener;

import android.view.MotionEvent;

public interface BrightnessSoundListener {
    void showView();
    void hideView();
    void showView2();
    void singleTouch(MotionEvent event);
    void rightUpSwipe();
    void rightDownSwipe();
    void leftUpSwipe();
    void leftDownSwipe();
}
