/*
 * Extends the player view so an attached scale detector sees every touch, a lifted finger shows
 * the controls and counts as a click, and hiding the controls puts the system bars away again.
 * Controller visibility is also passed on as a boolean to an optional listener. The decor view,
 * detector and listener are optional, are set by the owner, and are checked for null before use.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.klikfilm.drm.player.VisibilityChangeListener;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The app's player view: pinch gestures go to its scale detector, the controls' visibility is
 * reported to a listener, and the system bars are hidden again when the controls hide.
 */
public class KlikFilmPlayerView extends PlayerView {
    private View decorView;
    private ScaleGestureDetector mScaleDetector;
    private VisibilityChangeListener visibilityChangeListener;

    public KlikFilmPlayerView(Context context) {
        this(context, null);
    }

    public KlikFilmPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setControllerVisibilityListener(visibility -> {
            boolean visible = visibility == VISIBLE;
            if (!visible && decorView != null) {
                // Each time the controls hide, this hides navigation and the status bar again in
                // immersive mode, so bars that came back while the controls were up go away.
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_IMMERSIVE);
            }
            if (visibilityChangeListener != null) {
                visibilityChangeListener.onVisibilityPlayer(visible);
            }
        });
    }

    public void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    public void setmScaleDetector(ScaleGestureDetector scaleDetector) {
        this.mScaleDetector = scaleDetector;
    }

    public void setOnVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector != null) {
            // The detector gets every event, including the ones that begin and end a pinch.
            mScaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Every ACTION_UP shows the controller when it is in use, including the lift that ends
            // a pinch.
            if (getUseController()) {
                showController();
            }
            performClick();
        }
        // Every touch is consumed, so this view receives the rest of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        // Passes straight to the base click handling, which fires any click listener.
        return super.performClick();
    }
}
